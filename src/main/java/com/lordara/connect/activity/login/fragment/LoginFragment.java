/*
 * Shows a login form in one of two layout variants and logs in with the typed name and password.
 * onCreateView inflates the outer layout, inflates one of two ViewStubs chosen by isChange, and
 * builds a VRCAMLoginControl or an MTYLoginControl. The control's constructor binds its views with
 * ButterKnife. A login click sends the credentials to that control's controller. Its result
 * callback stores credentials in CacheUser and posts a message code to mHandler, which starts the
 * next activity or shows a toast. Both controls share the outer fields mCacheUser, mUserName,
 * mPassword and isShow.
 */
package com.lordara.connect.activity.login.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.activity.login.LoginMainScrollSingleton;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.activity.main.MainActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.network.controller.UserController;
import com.lordara.connect.pojo.user.LoginUserInfo;

/**
 * 登录fragment
 */
public class LoginFragment extends BaseFragment {


    private static final String TAG = "LoginFragment";
    //注册失败
    private static final int REGISTER_FAILUER = 1;

    //注册错误
    private static final int REGISTER_ERROR = 2;
    //忘记密码
    private static final int FORGET_SUCCESS = 3;

    //注册成功
    private static final int REGISTER_SUCCESS = 0;

    /**
     * True while the password is shown as plain text. It starts false, matching the masked field
     * set up in initViews, and onClickHideOrShow flips it.
     */
    private boolean isShow;

    private Context mContext;
    private CacheUser mCacheUser;

    /**
     * Picks the layout variant in onCreateView: true inflates the VRCAM stub, false (the field's
     * default) the MTY stub.
     */
    private boolean isChange;

    /**
     * Written on every login click and read again in the async result callback, which stores these
     * values, not the current field contents, in CacheUser.
     */
    private String mUserName;
    private String mPassword;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // mCacheUser must be set before a control is built, because MTYLoginControl's constructor
        // immediately reads the cached name and password from it.
        mCacheUser = CacheUser.getInstance(mContext);

        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_login, null);
        // Only one stub is ever inflated. The control object is not stored, but it stays reachable
        // because the click listeners set by ButterKnife on its views reference it.
        if (isChange) {
            View inflate = ((ViewStub) rootView.findViewById(R.id.vrcam_login_viewStub)).inflate();
            new VRCAMLoginControl(inflate);
        } else {
            View inflate = ((ViewStub) rootView.findViewById(R.id.mty_login_viewStub)).inflate();
            new MTYLoginControl(inflate);
        }
        return rootView;
    }

    /**
     * Login form for the VRCAM layout. It logs in through UserController and adds a guest entry, a
     * password visibility toggle and three third-party icons. Its constructor does not call
     * initViews, so the fields are not prefilled from the cache.
     */
    class VRCAMLoginControl {


        @BindView(R.id.username_edt)
        EditText mUserNameEdt;

        @BindView(R.id.password_edt)
        EditText mPasswordEdt;

        private VRCAMLoginControl(View view) {
            // Uses the generated LoginFragment$VRCAMLoginControl_ViewBinding, which fills
            // mUserNameEdt and mPasswordEdt and sets every click listener.
            ButterKnife.bind(this, view);
        }


        /**
         * Prefills the form from CacheUser and masks the password characters.
         */
        private void initViews() {
            mUserNameEdt.setText(mCacheUser.getUserName());
            mPasswordEdt.setText(mCacheUser.getPassword());
            mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // 登录按钮
        @OnClick(R.id.login_in_btn)
        void onClickLogin(View v) {
            mUserName = mUserNameEdt.getText().toString();
            mPassword = mPasswordEdt.getText().toString();

            // If either field is empty, the click does nothing: no dialog, no request and no
            // message.
            if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassword)) {
                showLoadingDialog();
                // Result contract: a code of 1 with no error_description caches the token, expiry
                // and credentials, then posts REGISTER_SUCCESS. A code of 1 with a non-null
                // error_description posts REGISTER_ERROR. Any other code posts REGISTER_FAILUER.
                UserController.loginUser(mUserName, mPassword, new ResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo userInfo) {
                        // The loading dialog is dismissed before the code is checked, so it closes
                        // on every outcome.
                        dismissLoadingDialog();

                        if (integer == 1) {
                            if (userInfo.getError_description() != null) {
                                mHandler.sendEmptyMessage(REGISTER_ERROR);
                            } else {
                                //注册成功
                                mCacheUser.setAccesstoken(userInfo.getAccess_token());
                                mCacheUser.setExpireIn(userInfo.getExpires_in());

                                mCacheUser.setUserName(mUserName);
                                mCacheUser.setPassword(mPassword);

                                // UI work goes through mHandler rather than running inside the
                                // callback. The handler also skips it when the fragment has lost
                                // its activity.
                                mHandler.sendEmptyMessage(REGISTER_SUCCESS);
                            }
                        } else {
                            mHandler.sendEmptyMessage(REGISTER_FAILUER);
                        }
                    }
                });
            }
        }

        //体验入口，直接进入主界面
        @OnClick(R.id.experience_btn)
        void startMainActivity(View view) {
            startActivity(new Intent(mContext, MainActivity.class));
        }

        @OnClick(R.id.login_on_tv)
        void onClickLogon(View v) {
            int pos = 0;
            // Asks the listener held by LoginMainScrollSingleton to move forward, passing the
            // clicked view and position 0.
            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(v, pos);

        }

        @OnClick(R.id.forget_password_tv)
        void onClickForgetPwd(View v) {
            int pos = 0;
            // Same listener, but moving back with position 0.
            LoginMainScrollSingleton.getInstance().getScrollListener().onBack(v, pos);

        }

        @OnClick(R.id.hide_or_show_iv)
        void onClickHideOrShow(ImageView v) {
            isShow = !isShow;
            if (isShow) {
                // HideReturnsTransformationMethod shows the characters. Setting the selection to
                // the text length keeps the cursor at the end after the transformation changes.
                // For example, 6 typed characters put the cursor at 6.
                mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPasswordEdt.setSelection(mPasswordEdt.getText().toString().length());
                v.setImageResource(R.mipmap.icon_show);
            } else {
                mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPasswordEdt.setSelection(mPasswordEdt.getText().toString().length());
                // The icon is switched to match the new state: icon_show while the text is
                // visible, icon_hide while it is masked.
                v.setImageResource(R.mipmap.icon_hide);
            }
        }

        @OnClick({R.id.qq_iv, R.id.wechat_iv, R.id.sina_iv})
        void onClickThirdLogin(View view) {
            switch (view.getId()) {
                case R.id.qq_iv:
                    //第三方登录-QQ
                    break;

                case R.id.wechat_iv:
                    //第三方登录-wechat
                    break;

                case R.id.sina_iv:
                    //第三方登录-sina
                    break;
            }
        }
    }

    /**
     * Login form for the MTY layout. Unlike the VRCAM form, it prefills from the cache on
     * construction, logs in through MTYUserController and drops results that arrive after the
     * loading dialog has closed.
     */
    class MTYLoginControl {

        @BindView(R.id.username_edt)
        EditText mUserNameEdt;

        @BindView(R.id.password_edt)
        EditText mPasswordEdt;

        private Dialog mDialog;

        public MTYLoginControl(View v) {
            ButterKnife.bind(this, v);

            // Must run after bind, because initViews reads the EditText fields that bind fills.
            initViews();
        }

        private void initViews() {
            // Stops a touch outside the dialog from closing it. The guard in the login callback
            // then depends on whether the dialog was dismissed some other way.
            getLoadingDialog().setCanceledOnTouchOutside(false);
            mUserNameEdt.setText(mCacheUser.getUserName());
            mPasswordEdt.setText(mCacheUser.getPassword());
            mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        @OnClick(R.id.login_on_tv)
        void onClickLogon(View v) {
            int pos = 0;
            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(v, pos);

        }

        @OnClick(R.id.forget_password_tv)
        void onClickForgetPwd(View v) {
            int pos = 0;
            LoginMainScrollSingleton.getInstance().getScrollListener().onBack(v, pos);
        }

        private void showForgetPWDDialog(View view) {

        }

        @OnClick(R.id.login_in_btn)
        void onClickLogin(View v) {

            mUserName = mUserNameEdt.getText().toString();
            mPassword = mPasswordEdt.getText().toString();

            if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassword)) {
                showLoadingDialog();

                MTYUserController.loginUser(mUserName, mPassword, new ResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo userInfo) {
                        // A result that arrives once the dialog is no longer showing is discarded:
                        // nothing is cached and no message is posted.
                        if (!getLoadingDialog().isShowing()) {
                            return;
                        }
                        dismissLoadingDialog();

                        // On code 1 the name, password and access token are cached; unlike the
                        // VRCAM form, the expiry is not. Any other code posts REGISTER_FAILUER.
                        if (integer == 1) {

                            mCacheUser.setUserName(mUserName);
                            mCacheUser.setPassword(mPassword);
                            mCacheUser.setAccesstoken(userInfo.getAccess_token());

                            mHandler.sendEmptyMessage(REGISTER_SUCCESS);

                        } else {
                            mHandler.sendEmptyMessage(REGISTER_FAILUER);
                        }
                    }
                });
            }
        }


    }


    /**
     * Turns the message codes into UI actions. It returns early when the fragment has no activity,
     * so a late result after detaching does nothing. A code not listed in the switch is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case REGISTER_SUCCESS:
                    //注册成功
                    getActivity().startActivity(new Intent(mContext, MTY_MainActivity.class));
                    break;

                case REGISTER_FAILUER:
                    //注册失败
                    Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
                    break;

                case REGISTER_ERROR:
                    Toast.makeText(getActivity(), "返回错误码", Toast.LENGTH_SHORT).show();
                    break;

                case FORGET_SUCCESS:
                    JAToast.show(getActivity(), R.string.receive_password_msg);
                    break;
            }
        }
    };


}
