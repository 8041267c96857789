/*
 * ButterKnife view binding for AWS_SendCodeActivity. The constructor writes each looked-up view
 * into the activity's package-private fields and attaches click listeners that call onClickSend
 * and onClickBack. It keeps the two clickable views so that unbind can later detach their
 * listeners and null every field it set.
 */
package com.lordara.connect.activity.awslogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class AWS_SendCodeActivity_ViewBinding implements Unbinder {
    private AWS_SendCodeActivity target;

    private View resendEmailBtnView;
    private View titleBackFlView;

    public AWS_SendCodeActivity_ViewBinding(AWS_SendCodeActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AWS_SendCodeActivity_ViewBinding(final AWS_SendCodeActivity target, View source) {
        this.target = target;

        // The lookup fails with an exception if the id is missing or the view has another type;
        // the quoted text names the field in that error.
        target.mEmailEdt = Utils.findRequiredViewAsType(source, R.id.email_address_edt, "field 'mEmailEdt'", EditText.class);
        target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.reset_password_email, "field 'mEmailTv'", TextView.class);
        target.mTiptv = Utils.findRequiredViewAsType(source, R.id.reset_password_tip, "field 'mTiptv'", TextView.class);
        View view;
        // The resend button is both a field and a click target, so it is found once, cast for the
        // field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.resend_email_btn, "field 'mResendBtn' and method 'onClickSend'");
        target.mResendBtn = Utils.castView(view, R.id.resend_email_btn, "field 'mResendBtn'", Button.class);
        resendEmailBtnView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a double tap does not start the reset screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSend(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
        target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mCancelIv'", ImageView.class);
        target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'mTitleFl'", FrameLayout.class);
        // The back container is only a click target and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
        titleBackFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AWS_SendCodeActivity target = this.target;
        // A second call to unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmailEdt = null;
        target.mEmailTv = null;
        target.mTiptv = null;
        target.mResendBtn = null;
        target.mTitleTv = null;
        target.mCancelIv = null;
        target.mTitleFl = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        resendEmailBtnView.setOnClickListener(null);
        resendEmailBtnView = null;
        titleBackFlView.setOnClickListener(null);
        titleBackFlView = null;
    }
}
