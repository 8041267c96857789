/*
 * Signs a user in with email and password. onCreateView inflates the layout and hands it to the
 * inner MTYLoginControl, which binds the views, prefills the email from the cache and sends the
 * login request on click. The request's callback stores the access token and posts a message to
 * mHandler. The handler closes the loading dialog, then either saves the credentials and opens the
 * main screen or shows an error dialog. The typed name and password pass from the click to the
 * handler through mUserName and mPassword.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.activity.login.LoginMainScrollSingleton;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.pojo.user.LoginUserInfo;

/**
 * 登录界面: signs in with email and password and opens the main screen.
 */
public class MTY_SignInFragment extends BaseFragment {

    /**
     * This is the what of the success message; failure is sent as -1, and the handler treats every
     * value other than this one as failure.
     */
    private static final int SIGN_IN_SUCCESS = 0;
    private Context mContext;
    private CacheUser mCacheUser;
    private String mUserName;
    private String mPassword;

    /**
     * Handler() binds to the looper of the thread that builds the fragment, so the dialog and
     * activity calls run there whatever thread the login callback uses.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            if (msg.what == SIGN_IN_SUCCESS) {
                // Credentials are saved only after a successful login, so the email prefilled next
                // time is the last one that worked.
                mCacheUser.setUserName(mUserName);
                mCacheUser.setPassword(mPassword);
                startActivity(new Intent(mContext, MTY_MainActivity.class));
            } else {
                showDialogNoTitle(mContext, "Wrong Password or Username");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mCacheUser = CacheUser.getInstance(mContext);
        rootView = LayoutInflater.from(mContext).inflate(R.layout.mty_fragment_login_sign_in_hqh, null);
        new MTYLoginControl(rootView);
        return rootView;
    }

    class MTYLoginControl {
        @BindView(R.id.email_address_edt)
        EditText mEmailAddressEdt;
        @BindView(R.id.password_edt)
        EditText mPasswordEdt;
        @BindView(R.id.title_tv)
        TextView mTitleTv;

        MTYLoginControl(View view) {
            ButterKnife.bind(MTYLoginControl.this, view);
            mTitleTv.setText(getString(R.string.v3_mty_login_sign_in_title));
            mEmailAddressEdt.setText(mCacheUser.getUserName());
        }

        @OnClick(R.id.sign_in_btn)
        public void onSignInClicked(View view) {
            mUserName = mEmailAddressEdt.getText().toString().trim();
            mPassword = mPasswordEdt.getText().toString();
            // A blank email or an empty password shows a toast and sends nothing, so no loading
            // dialog is left open.
            if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
                JAToast.show(getActivity(), R.string.mty_please_enter_the_complete_information);
                return;
            }
            showLoadingDialog();
            MTYUserController.loginUser2(mUserName, mPassword, new ResultListener<Integer, LoginUserInfo>() {
                @Override
                public void onResultBack(Integer code, LoginUserInfo loginUserInfo) {
                    // Success needs code 1 and an error of 0, as for registration.
                    if (code == 1 && loginUserInfo != null && loginUserInfo.getError() == 0) {
                        // The token is cached before the message is sent, so it is already there
                        // when the main screen starts.
                        mCacheUser.setAccesstoken(loginUserInfo.getAccess_token());
                        mHandler.sendEmptyMessage(SIGN_IN_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(-1);
                    }
                }
            });
        }

        /**
         * Forgot password opens reset password (6) from sign in (5).
         */
        @OnClick(R.id.forgot_password_tv)
        void onForgotClicked(View view) {
            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view, 0);
        }

        /**
         * Back returns to the main page (4).
         */
        @OnClick(R.id.title_back_iv)
        void back(View view) {
            LoginMainScrollSingleton.getInstance().getScrollListener().onBack(view, 0);
        }
    }
}
