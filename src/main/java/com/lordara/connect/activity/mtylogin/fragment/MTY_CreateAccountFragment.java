/*
 * Collects an email and a password typed twice and validates them locally. It then asks the user
 * to confirm the entries in a dialog, and only after that sends a registration request through
 * MTYUserController. The network callback does not touch the UI; it posts REGISTER_SUCCESS or
 * REGISTER_FAILED to mHandler, which closes the loading dialog and either caches the user name or
 * shows an error. Each time the page becomes visible a terms-of-use activity is started, and
 * cancelling it moves the pager with index 0.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.app.Activity;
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
import com.lordara.connect.activity.mtylogin.MTY_TermOfUseActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.dialog.MyDeviceAlertDialog;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.vrcam.pojo.LoginUserInfo;

/**
 * 创建账户界面
 */
public class MTY_CreateAccountFragment extends BaseFragment {

    private static final String TAG = "MTY_CreateAccountFragment";
    private Context mContext;
    private CacheUser mCacheUser;
    private static final int REGISTER_SUCCESS = 0;
    private static final int REGISTER_FAILED = 1;
    private static final int REQUEST_TERM = 222;
    /**
     * Kept as a field because the handler reads the email field from it on success.
     */
    private MTYLoginControl mMTYLoginControl;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * results posted from the network callback are handled on that thread rather than the
     * callback's.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog was opened just before the request, so it is closed for both
            // outcomes.
            dismissLoadingDialog();
            if (msg.what != REGISTER_SUCCESS){
                // arg1 holds the server error, or 0 when no LoginUserInfo came back; 0 falls to
                // the default branch of handleRegisterFailed.
                handleRegisterFailed(msg.arg1);
            }else{
                // On success the typed email becomes the cached user name, and the cached token
                // and password are reset.
                mCacheUser.setUserName(mMTYLoginControl.mEmailAddressEdt.getText().toString());
                mCacheUser.setAccesstoken("");
                mCacheUser.setPassword("");
                JAToast.show(getActivity(),R.string.myt_register_success);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCacheUser = CacheUser.getInstance(getActivity());
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.mty_fragment_login_create_account_hqh, null);
        mMTYLoginControl = new MTYLoginControl(rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mMContext is null until onCreateView, so a hint delivered before the view exists starts
        // nothing. After that, every switch to visible starts the terms activity again.
        if (isVisibleToUser){
            if (mContext != null){
                Intent intent = new Intent(mContext,MTY_TermOfUseActivity.class);
                startActivityForResult(intent,REQUEST_TERM);

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TERM){
            // Terms not accepted: go back to the previous page
            if (resultCode == Activity.RESULT_CANCELED){
                // Index 0 is the same value the back arrow passes.
                LoginMainScrollSingleton.getInstance().getScrollListener().onNext(rootView, 0);
            }
        }
    }

    class MTYLoginControl {
        @BindView(R.id.email_address_edt)
        EditText mEmailAddressEdt;
        @BindView(R.id.password_edt)
        EditText mPasswordEdt;
        @BindView(R.id.password_confirm_edt)
        EditText mPasswordConfirmEdt;
        @BindView(R.id.title_tv)
        TextView mTitleTv;

        MTYLoginControl(View rootView) {
            ButterKnife.bind(this, rootView);
            mTitleTv.setText(getString(R.string.mty_register_create_account));
        }

        @OnClick({R.id.create_account_btn, R.id.hava_account_ll})
        public void onViewClicked(View view) {
            // create_account_btn reads all three fields and hands them to quickRegister;
            // hava_account_ll passes index 1 to onNext without validating anything.
            switch (view.getId()){
                case R.id.create_account_btn:
                    String account = mEmailAddressEdt.getText().toString();
                    String password = mPasswordEdt.getText().toString();
                    String passwordConfirm = mPasswordConfirmEdt.getText().toString();
                    quickRegister(account,password,passwordConfirm);
                    break;
                case R.id.hava_account_ll:
                    LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view, 1);
                    break;
            }
        }

        @OnClick(R.id.title_back_iv)
        void back(View view){
            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view,0);
        }
    }

    /**
     * Checks run in order and stop at the first failure. An empty email or password gives a toast,
     * a differing confirmation gives a dialog, and a length outside 6 to 20 gives another dialog.
     * For example, "abc12" typed twice passes the match check but fails at length 5, while 20
     * characters are accepted.
     */
    private void quickRegister(final String userName, final String userPwd, String confirm){
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)){
            JAToast.show(getActivity(), R.string.mty_please_enter_the_complete_information);
            return;
        }
        if (!confirm.equals(userPwd)){
            showDialogNoTitle(mContext,getString(R.string.mty_password_not_match_tips));
            return;
        }
        if (userPwd.length() <6 || userPwd.length() >20){
            showDialogNoTitle(mContext,getString(R.string.mty_character_not_match_tips));
            return;
        }
        // The entered email and password are shown back to the user, and nothing is sent until
        // they answer.
        final MyDeviceAlertDialog dialog = new MyDeviceAlertDialog(mContext);
        dialog.show();
        dialog.getTitleTv().setText(getString(R.string.mty_please_confirm_account));
        dialog.getContentTV().setText("Email: " + userName + "\nPassword: " + userPwd);
        dialog.getNegativeBtn().setText(getString(R.string.mty_back));
        dialog.getNegativeBtn().setTextColor(mContext.getResources().getColor(R.color.mty_blue));
        dialog.getPositiveBtn().setText(getString(R.string.mty_confirm));
        dialog.getPositiveBtn().setTextColor(mContext.getResources().getColor(R.color.mty_blue));
        dialog.setOnClickStatusListener(new MyDeviceAlertDialog.OnClickStatusListener() {
            @Override
            public void onClick(View view, int which) {
                // Only a which value of 2 starts registration; any other value sends no request.
                if (which == 2){
                    showLoadingDialog();
                    MTYUserController.registerUser2(userName, userPwd, new ResultListener<Integer,LoginUserInfo>() {
                        @Override
                        public void onResultBack(Integer code, LoginUserInfo loginUserInfo) {
                            // Success needs code 1 and either no LoginUserInfo or one whose error
                            // is 0; a returned token is cached before the message is posted.
                            // Anything else, such as code 1 with error 3207, takes the failure
                            // branch.
                            if (code == 1 && (loginUserInfo == null || loginUserInfo.getError() == 0)){
                                if (loginUserInfo != null){
                                    mCacheUser.setAccesstoken(loginUserInfo.getAccess_token());
                                }
                                mHandler.sendEmptyMessage(REGISTER_SUCCESS);
                            }else{
                                Message msg = Message.obtain();
                                msg.what = REGISTER_FAILED;
                                if (loginUserInfo != null){
                                    msg.arg1 = loginUserInfo.getError();
                                }
                                mHandler.sendMessage(msg);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Only 3207 has its own text; every other value, including 0, shows the generic failure text
     * in a dialog.
     */
    private void handleRegisterFailed(int error){
        String errorStr = "";
        switch (error){
            case 3207:
                errorStr = "User already exist";
                break;
            default:
                errorStr = "Register failed";
                break;
        }
        showDialogNoTitle(mContext,errorStr);
    }
}
