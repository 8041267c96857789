/*
 * Connects AWS_CreateAccountActivity's annotated fields and click handlers to the views of its
 * layout, in the form ButterKnife's generator writes. The constructor looks up each view by id
 * under the given root and assigns it to the activity, throwing if a required view is missing or
 * has the wrong type. It also attaches debouncing click listeners that call back into the
 * activity. The three clicked views are kept so that unbind can detach their listeners after it
 * clears the activity's fields.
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

public class AWS_CreateAccountActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private AWS_CreateAccountActivity target;

    private View createAccountBtnView;
    private View titleBackFlView;
    private View signInLlView;

    public AWS_CreateAccountActivity_ViewBinding(AWS_CreateAccountActivity target) {
        // This form binds against the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AWS_CreateAccountActivity_ViewBinding(final AWS_CreateAccountActivity target, View source) {
        this.target = target;

        target.mEmailEdt = Utils.findRequiredViewAsType(source, R.id.email_address_edt, "field 'mEmailEdt'", EditText.class);
        target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
        target.mPasswordTipsTv = Utils.findRequiredViewAsType(source, R.id.login_create_password_tips_tv, "field 'mPasswordTipsTv'", TextView.class);
        target.mSignInTv = Utils.findRequiredViewAsType(source, R.id.login_create_sign_in_tv, "field 'mSignInTv'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler, so the error text names both.
        view = Utils.findRequiredView(source, R.id.create_account_btn, "field 'mCreateBtn' and method 'onClickCreate'");
        target.mCreateBtn = Utils.castView(view, R.id.create_account_btn, "field 'mCreateBtn'", Button.class);
        createAccountBtnView = view;
        // DebouncingOnClickListener ignores a click that comes right after one it has just passed
        // on, so a double tap runs onClickCreate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCreate(p0);
            }
        });
        target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'mTitleFl'", FrameLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
        target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mCancelIv'", ImageView.class);
        // title_back_fl and sign_in_ll have handlers but no fields; their views are kept only for
        // unbind.
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
        titleBackFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in_ll, "method 'onClickSignIn'");
        signInLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSignIn(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AWS_CreateAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call hit the throw above.
        this.target = null;

        target.mEmailEdt = null;
        target.mPasswordEdt = null;
        target.mPasswordTipsTv = null;
        target.mSignInTv = null;
        target.mCreateBtn = null;
        target.mTitleFl = null;
        target.mTitleTv = null;
        target.mCancelIv = null;

        // Removing the listeners stops these views from holding the activity through them.
        createAccountBtnView.setOnClickListener(null);
        createAccountBtnView = null;
        titleBackFlView.setOnClickListener(null);
        titleBackFlView = null;
        signInLlView.setOnClickListener(null);
        signInLlView = null;
    }
}
