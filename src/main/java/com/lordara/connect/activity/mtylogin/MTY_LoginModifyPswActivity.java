/*
 * Lets a signed-in user set a new password. The new password must be typed the same way into two
 * fields before the server change call runs with the cached access token and the cached current
 * password. Server callbacks only post message codes to mHandler, which then runs the rest in
 * order. On success it saves the encoded password under the user name, logs in again with the new
 * password to get a new access token, and then either opens the main screen or just closes.
 * isPasswordChanged, set only after a successful change, decides whether the back button reopens
 * the main screen.
 */
package com.lordara.connect.activity.mtylogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.EncryptionUtil;
import com.app.jalibrary.utils.StatusBarCompat;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.pojo.user.LoginUserInfo;
import com.lordara.connect.pojo.user.UserExist;

public class MTY_LoginModifyPswActivity extends BaseActivity {
    private static final String TAG = "LoginModifyPswActivity";
    /**
     * Becomes true only when the server accepts the change, and is never reset, so after a change
     * the back button just closes the screen.
     */
    private boolean isPasswordChanged = false;

    @BindView(R.id.title_right2_tv)
    TextView mTitleRight2Tv;
    @BindView(R.id.title_right2_fl)
    FrameLayout mTitleRight2Fl;
    @BindView(R.id.title_back_iv)
    ImageView mTitleBackIv;
    @BindView(R.id.mty_ok_tv)
    TextView mMtyOkTv;
    @BindView(R.id.mty_forget_pwd_tv)
    TextView mMtyForgetPwdTv;
    @BindView(R.id.mty_old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R.id.mty_new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.mty_current_pwd_et)
    EditText mCurrentEdt;

    private CacheUser mCacheUser;
    /**
     * The what codes sent to mHandler; the two login codes are sent by userLogin after a
     * successful change.
     */
    private static final int MODIFY_SUCCESS = 0;
    private static final int MODIFY_FAILED = 1;
    private static final int LOGIN_SUCCESS = 2;
    private static final int LOGIN_FAILED = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompat.setNoSystemStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_modify_pwd);
        ButterKnife.bind(this);
        initBaseTitleBar();

        initView();
    }

    private void initView() {
        mCacheUser = CacheUser.getInstance(this);
        setTheme(getResources().getString(R.string.mty_change_your_password));
        mTitleRight2Fl.setVisibility(View.VISIBLE);
        mTitleRight2Tv.setText(R.string.mty_done);
        mMtyOkTv.setVisibility(View.INVISIBLE);
        mMtyForgetPwdTv.setVisibility(View.INVISIBLE);
        // This field is filled from the cached password, and its text, not the old field's, is
        // sent to the server as the current password.
        mCurrentEdt.setText(mCacheUser.getPassword());
        // HideReturnsTransformationMethod shows the typed characters in plain text instead of
        // masking them.
        mOldPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @OnClick(R.id.title_right2_tv)
    public void onDoneClicked() {
        String old_pwd = mOldPwdEt.getText().toString();
        final String new_pwd = mNewPwdEt.getText().toString();
        // If either field is empty, both are cleared so the user starts over.
        if (TextUtils.isEmpty(old_pwd) || TextUtils.isEmpty(new_pwd)) {
            JAToast.show(this, R.string.mty_please_enter_the_complete_information);
            mOldPwdEt.setText("");
            mNewPwdEt.setText("");
        } else {
            // The two entries must be identical, case included: "abc1" and "abc1" go on, but
            // "abc1" and "Abc1" show the mismatch toast, keep both fields and make no call.
            if (!old_pwd.equals(new_pwd)) {
                JAToast.show(this, getResources().getString(R.string.mty_password_not_match_tips));
                return;
            }
            showLoadingDialog();
            MTYUserController.modifyPwdByOld(CacheUser.getInstance(this).getAccesstoken(), mCurrentEdt.getText().toString(), new_pwd, new ResultListener<Integer, UserExist>() {
                @Override
                public void onResultBack(Integer integer, UserExist userExist) {
                    // Result code 1 means success and any other value means failure; both paths
                    // only post a message, so the UI work stays in mHandler.
                    if (integer == 1) {
                        isPasswordChanged = true;
                        // The cache is updated before the message is sent because MODIFY_SUCCESS
                        // and userLogin both read the password back from mCacheUser.
                        mCacheUser.setPassword(new_pwd);
                        mHandler.sendEmptyMessage(MODIFY_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(MODIFY_FAILED);
                    }
                }
            });

        }
    }

    /**
     * A Handler made without a Looper is tied to the thread that builds the activity, the main
     * thread, so handleMessage can touch views whatever thread the callbacks run on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each code closes the loading dialog first, so the dialog from either request is
            // cleared whatever the result.
            dismissLoadingDialog();
            switch (msg.what) {
                case MODIFY_SUCCESS:
                    // Store the new password and log in again with it
                    SharedPreferences sharedPreferencesdd = getSharedPreferences("PSW_LIST", 0);
                    SharedPreferences.Editor editor = sharedPreferencesdd.edit();
                    // The new password is passed through EncryptionUtil.encode before storing, and
                    // commit() writes synchronously, so it is saved before the login starts.
                    String encPwd = EncryptionUtil.encode(mCacheUser.getPassword().getBytes());
                    editor.putString(mCacheUser.getUserName(), encPwd);
                    editor.commit();
                    userLogin();
                    break;
                case MODIFY_FAILED:
                    JAToast.show(MTY_LoginModifyPswActivity.this, R.string.mty_modify_pwd_fail);
                    break;
                case LOGIN_SUCCESS:
                    JAToast.show(MTY_LoginModifyPswActivity.this, R.string.mty_modify_pwd_success);
                    // Waits 1000 ms with the success toast showing, then opens the main screen and
                    // closes this one.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(MTY_LoginModifyPswActivity.this, MTY_MainActivity.class));
                            finish();
                        }
                    }, 1000);
                    break;
                // Here the server already holds the new password, but the new login failed, so the
                // screen closes after one second without opening the main screen.
                case LOGIN_FAILED:
                    JAToast.show(MTY_LoginModifyPswActivity.this, getString(R.string.mty_modify_pwd_success_retry));
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                    break;
            }
        }
    };

    @OnClick(R.id.title_back_iv)
    public void onBackClicked() {
        // Without a change the main screen is opened before closing; after a change the screen
        // only closes.
        if (!isPasswordChanged) {
            startActivity(new Intent(this, MTY_MainActivity.class));
        }
        finish();
    }

    private void userLogin() {
        showLoadingDialog();
        // Logs in with the cached user name and the new password, and on success saves the
        // returned access token in place of the old one.
        MTYUserController.loginUser2(mCacheUser.getUserName(), mCacheUser.getPassword(), new ResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, LoginUserInfo loginUserInfo) {
                dismissLoadingDialog();
                if (integer == 1) {
                    mCacheUser.setAccesstoken(loginUserInfo.getAccess_token());
                    mHandler.sendEmptyMessage(LOGIN_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(LOGIN_FAILED);
                }
            }
        });
    }

}
