/*
 * Connects a FaceListActivity to its layout: the constructor finds each required view under the
 * source view, stores it in the activity's fields, and attaches click listeners that forward to
 * the activity's handler methods. unbind later clears those fields and removes the listeners. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set. Each clickable view is also kept in a private field here, because unbind
 * needs it to detach the listener. This holds even for the unfamiliar-face row, which has no
 * activity field. unbind may be called only once.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivia.commonui.widget.JACirclePageIndicator;
import com.lordara.connect.R;
import com.lordara.connect.widget.JAViewPager;

public class FaceListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private FaceListActivity target;

  /**
   * The click-target fields hold the views that received listeners so unbind can reach them later.
   * The activity never sees these fields.
   */
  private View titleBackClickTarget;

  private View titleRightClickTarget;

  private View titleLeftClickTarget;

  private View addFaceClickTarget;

  private View deleteLibraryClickTarget;

  private View unfamiliarFaceClickTarget;

  public FaceListActivity_ViewBinding(FaceListActivity target) {
    // Looks up every id in the whole window. A required view that is missing makes the lookup
    // throw instead of leaving a null field.
    this(target, target.getWindow().getDecorView());
  }

  public FaceListActivity_ViewBinding(final FaceListActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    View view;
    // findRequiredView followed by castView is used because the same view is needed both as a
    // typed field and as the listener host. The description names both the field and the method,
    // so a missing id reports what depends on it.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    titleBackClickTarget = view;
    // The debouncing listener ignores a repeat click that arrives before it resets, so a quick
    // double tap on back reaches onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onEditClicked'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    titleRightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mTitleLeftTv' and method 'onCancelClicked'");
    target.mTitleLeftTv = Utils.castView(view, R.id.title_left_tv, "field 'mTitleLeftTv'", TextView.class);
    titleLeftClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_face_iv, "field 'mAddFaceIv' and method 'onAddClicked'");
    target.mAddFaceIv = Utils.castView(view, R.id.add_face_iv, "field 'mAddFaceIv'", ImageView.class);
    addFaceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    // These four views only get fields and no listeners, so they have no click-target field and
    // unbind just nulls them.
    target.mNoFaceLl = Utils.findRequiredViewAsType(source, R.id.no_face_ll, "field 'mNoFaceLl'", LinearLayout.class);
    target.mFaceListVp = Utils.findRequiredViewAsType(source, R.id.face_list_vp, "field 'mFaceListVp'", JAViewPager.class);
    target.mFaceListLayout = Utils.findRequiredViewAsType(source, R.id.face_list_layout, "field 'mFaceListLayout'", FrameLayout.class);
    target.mFaceListCpi = Utils.findRequiredViewAsType(source, R.id.face_list_cpi, "field 'mFaceListCpi'", JACirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.delete_library_ll, "field 'mDeleteLibraryLl' and method 'onDelLibraryClicked'");
    target.mDeleteLibraryLl = Utils.castView(view, R.id.delete_library_ll, "field 'mDeleteLibraryLl'", LinearLayout.class);
    deleteLibraryClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelLibraryClicked();
      }
    });
    // This row is bound only for its click. The view is held in unfamiliarFaceClickTarget alone,
    // so unbind can still detach it.
    view = Utils.findRequiredView(source, R.id.unfamiliar_face_ll, "method 'onUnfamiliarFaceClicked'");
    unfamiliarFaceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnfamiliarFaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and nulled before anything else, so a repeat call finds null and throws
    // instead of touching released views.
    FaceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleBackFl = null;
    target.mTitleRightTv = null;
    target.mTitleLeftTv = null;
    target.mAddFaceIv = null;
    target.mNoFaceLl = null;
    target.mFaceListVp = null;
    target.mFaceListLayout = null;
    target.mFaceListCpi = null;
    target.mDeleteLibraryLl = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    titleBackClickTarget.setOnClickListener(null);
    titleBackClickTarget = null;
    titleRightClickTarget.setOnClickListener(null);
    titleRightClickTarget = null;
    titleLeftClickTarget.setOnClickListener(null);
    titleLeftClickTarget = null;
    addFaceClickTarget.setOnClickListener(null);
    addFaceClickTarget = null;
    deleteLibraryClickTarget.setOnClickListener(null);
    deleteLibraryClickTarget = null;
    unfamiliarFaceClickTarget.setOnClickListener(null);
    unfamiliarFaceClickTarget = null;
  }
}
