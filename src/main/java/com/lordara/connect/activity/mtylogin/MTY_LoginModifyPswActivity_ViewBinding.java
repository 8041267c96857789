/*
 * Connects the change-password screen's fields to views in a layout and sends taps on the title
 * bar's done text and back icon to the screen's handlers. The constructor looks up every view,
 * throws if any is missing or has the wrong type, and keeps the two clickable views. unbind() must
 * run only once and then undoes all of it.
 */
package com.lordara.connect.activity.mtylogin;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_LoginModifyPswActivity_ViewBinding implements Unbinder {
    private MTY_LoginModifyPswActivity target;

    private View titleRight2View;
    private View titleBackView;

    public MTY_LoginModifyPswActivity_ViewBinding(MTY_LoginModifyPswActivity target) {
        // With no root view given, the window's decor view is searched, so every id in the
        // screen's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_LoginModifyPswActivity_ViewBinding(final MTY_LoginModifyPswActivity target, View source) {
        this.target = target;

        View view;
        // The done text is both a field and a click target, so it is found once as a plain View
        // and then cast, and the View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.title_right2_tv, "field 'mTitleRight2Tv' and method 'onDoneClicked'");
        target.mTitleRight2Tv = Utils.castView(view, R.id.title_right2_tv, "field 'mTitleRight2Tv'", TextView.class);
        titleRight2View = view;
        // The click goes through ButterKnife's DebouncingOnClickListener, which blocks quick
        // repeat clicks before they reach onDoneClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClicked();
            }
        });
        target.mTitleRight2Fl = Utils.findRequiredViewAsType(source, R.id.title_right2_fl, "field 'mTitleRight2Fl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onBackClicked'");
        target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.mMtyOkTv = Utils.findRequiredViewAsType(source, R.id.mty_ok_tv, "field 'mMtyOkTv'", TextView.class);
        target.mMtyForgetPwdTv = Utils.findRequiredViewAsType(source, R.id.mty_forget_pwd_tv, "field 'mMtyForgetPwdTv'", TextView.class);
        target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.mty_old_pwd_et, "field 'mOldPwdEt'", EditText.class);
        target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.mty_new_pwd_et, "field 'mNewPwdEt'", EditText.class);
        target.mCurrentEdt = Utils.findRequiredViewAsType(source, R.id.mty_current_pwd_et, "field 'mCurrentEdt'", EditText.class);
    }

    @Override
    public void unbind() {
        MTY_LoginModifyPswActivity target = this.target;
        // A second unbind() finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleRight2Tv = null;
        target.mTitleRight2Fl = null;
        target.mTitleBackIv = null;
        target.mMtyOkTv = null;
        target.mMtyForgetPwdTv = null;
        target.mOldPwdEt = null;
        target.mNewPwdEt = null;
        target.mCurrentEdt = null;

        // Listeners are removed from the kept views so they no longer reach the screen after it is
        // gone.
        titleRight2View.setOnClickListener(null);
        titleRight2View = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
