/*
 * Connects a FaceProfileActivity to its layout. The constructor finds the title, the done button,
 * the name field and the category label by id and stores them in the activity's fields. It also
 * attaches debounced click listeners that call onDoneClicked, onBackClicked and onCategoryClicked.
 * The clicked views are kept here so that unbind can detach their listeners, and each binder
 * should be unbound only once.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class FaceProfileActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the binder as already released.
     */
    private FaceProfileActivity target;

    private View titleRightView;
    private View titleBackView;
    private View categoryTypeView;

    public FaceProfileActivity_ViewBinding(FaceProfileActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FaceProfileActivity_ViewBinding(final FaceProfileActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
        // One lookup serves both the field and the click handler, and castView then checks that
        // the view is a TextView.
        View view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onDoneClicked'");
        target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClicked();
            }
        });
        target.mFaceNameEdt = Utils.findRequiredViewAsType(source, R.id.face_name_edt, "field 'mFaceNameEdt'", EditText.class);
        target.mCategoryTypeTv = Utils.findRequiredViewAsType(source, R.id.category_type_tv, "field 'mCategoryTypeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onBackClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.category_type_ll, "method 'onCategoryClicked'");
        categoryTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCategoryClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FaceProfileActivity target = this.target;
        // A second unbind fails here instead of going on to use views that were already set to
        // null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTitleRightTv = null;
        target.mFaceNameEdt = null;
        target.mCategoryTypeTv = null;

        // Listeners are removed before the references are dropped, so a late click cannot reach an
        // activity that has been released.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        categoryTypeView.setOnClickListener(null);
        categoryTypeView = null;
    }
}
