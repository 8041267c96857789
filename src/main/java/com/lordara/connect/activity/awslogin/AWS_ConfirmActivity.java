/*
 * Shows the email verification-code screen and confirms the typed code through MTYCognitoUser. Two
 * boolean intent extras, read in onCreate, choose the title, button text and visible hints, and
 * can make the screen send a fresh code at once. A confirmed code normally leads to
 * AWS_SignInActivity; when INTENT_FROM_NOC_ONE is set, the screen instead logs in with the cached
 * credentials, fetches the user's device list and re-adds each device under the new access token
 * before opening MTY_MainActivity. CacheUser supplies the user name, password and token shared by
 * these steps, and every dialog shown from a network callback is posted through runOnUiThread.
 */
package com.lordara.connect.activity.awslogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseSystemDialogActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.vrcam.event.NOCOneDataEvent;
import com.lordara.connect.vrcam.network.controller.MTYCognitoUser;
import com.lordara.connect.vrcam.network.listener.CognitoCallback;
import com.lordara.connect.vrcam.pojo.LoginUserInfo;
import com.app.jalibrary.utils.EncryptionUtil;
import com.bravora.versionui03.SRCStringManager;

import java.util.List;

public class AWS_ConfirmActivity extends BaseSystemDialogActivity {

    private static final String TAG = "ConfirmActivity";
    /**
     * Intent extra: true when the user comes from the NOC one path, which turns on device
     * migration after confirmation.
     */
    public static final String INTENT_FROM_NOC_ONE = "user_from_NOC_one"; //true/false
    /**
     * Intent extra: true makes the screen request a new code as soon as it opens.
     */
    public static final String INTENT_RESEND = "resend";

    @BindView(R.id.title_back_iv)
    ImageView mCancelIv;
    @BindView(R.id.code_edt)
    EditText mConfirmCodeEdt;
    @BindView(R.id.confirm_upgrade_tv)
    TextView mConfirmUpgradeTv;
    @BindView(R.id.confirm_temporary_tv)
    TextView mConfirmTemporaryTv;
    @BindView(R.id.tip_tv)
    TextView mTipTv;
    @BindView(R.id.not_receive_code)
    TextView mNotReceiveCodeTv;
    @BindView(R.id.resend_tv)
    TextView mResendTv;
    @BindView(R.id.confirm_tv)
    Button mConfirmEmailBtn;

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.title_fl)
    FrameLayout mTitleFl;
    /*  是否是NOC one进入的 */
    private boolean isFromNOCOne = false;
    /*  是否是resend过来的 */
    private boolean isResend = false;

    // NOC one user
    private CacheUser mCacheUser;
    /**
     * Number of devices to migrate, set before any AddDevice2 call is made so that the callbacks
     * compare against the final total.
     */
    private int mNOCOneDataSize = 0;
    /**
     * Number of AddDevice2 callbacks received so far; reaching mNOCOneDataSize opens the main
     * screen.
     */
    private int mNOCOneDataCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_activity_confirm_email);
        // Views must be bound after setContentView, and both extras must be read before initView,
        // which branches on them.
        ButterKnife.bind(this);
        mCacheUser = CacheUser.getInstance(this);
        isFromNOCOne = getIntent().getBooleanExtra(INTENT_FROM_NOC_ONE, false);
        isResend = getIntent().getBooleanExtra(INTENT_RESEND, false);
        initView();
    }

    /**
     * Fills all texts from SRCStringManager string ids and clears the title bar background to
     * fully transparent. The NOC one branch hides the temporary-account hint with INVISIBLE, so it
     * keeps its space, while the other branch removes the upgrade text with GONE.
     */
    private void initView() {
        mTitleFl.setBackgroundColor(Color.parseColor("#00000000"));
        mCancelIv.setImageResource(R.mipmap.v3_cancel);
        mConfirmUpgradeTv.setText(getString(SRCStringManager.SRC_v3_mty_login_confirm_upgrade));
        mConfirmTemporaryTv.setText(getString(SRCStringManager.SRC_v3_mty_login_confirm_temporary));
        mTipTv.setText(getString(SRCStringManager.SRC_v3_mty_login_tip));
        mNotReceiveCodeTv.setText(getString(SRCStringManager.SRC_v3_mty_login_not_receive_code));
        mResendTv.setText(getString(SRCStringManager.SRC_v3_mty_login_resend));
        mConfirmCodeEdt.setHint(getString(SRCStringManager.SRC_v3_mty_login_code));

        if (isFromNOCOne) {
            mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_login_confirm_code_title_01));
            mConfirmUpgradeTv.setVisibility(View.VISIBLE);
            mConfirmTemporaryTv.setVisibility(View.INVISIBLE);
            mTipTv.setVisibility(View.INVISIBLE);
            mConfirmEmailBtn.setText(getString(SRCStringManager.SRC_v3_mty_login_confirm_btn_01));
        } else {
            mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_login_verification_code));
            mConfirmUpgradeTv.setVisibility(View.GONE);
            mConfirmTemporaryTv.setVisibility(View.VISIBLE);
            mTipTv.setVisibility(View.VISIBLE);
            mConfirmEmailBtn.setText(getString(SRCStringManager.SRC_v3_mty_login_confirm_btn_02));

        }
        // Placed last so the resend result dialog appears over a screen that is already filled in.
        if (isResend) {
            resendCode();
        }
    }

    @OnClick(R.id.confirm_tv)
    void onClickConfirm(View view) {
        String confirmCode = mConfirmCodeEdt.getText().toString();
        // An empty code is rejected locally, and no request is sent.
        if (TextUtils.isEmpty(confirmCode)) {
            showNoTitleDialog("Code not be empty!");
        } else {
            showLoadingDialog();
            // Init sets up the Cognito user from the cached user name; it must run before
            // confirmUser, which acts on that user.
            MTYCognitoUser.getInstance(this).Init(mCacheUser.getUserName());
            MTYCognitoUser.getInstance(this).confirmUser(confirmCode, new CognitoCallback<Integer, String>() {
                @Override
                public void onResultBack(Integer resultCode, final String resultMsg) {
                    // A result code of 1 means success; any other code shows resultMsg as the
                    // error.
                    if (resultCode == 1) {
                        // 将NOC1的用户信息保存之后再进行确认成功页面的跳转
                        if (isFromNOCOne) {
                            handleNOCOne();
                        } else {
                            dismissLoadingDialog();
                            Intent intent = new Intent(AWS_ConfirmActivity.this, AWS_SignInActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);

                        }
                    } else {
                        dismissLoadingDialog();
                        // The text dialog is posted to the UI thread because this callback comes
                        // from a network request.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNoTitleDialog(resultMsg);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Records the current user name as the NOC one data user before closing, then plays the same
     * fade as the system back key.
     */
    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        mCacheUser.setNOCOneDataUser(mCacheUser.getUserName());
        this.finish();
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    /**
     * Adds the fade transition that the default back handling does not play.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    @OnClick(R.id.receive_email_tv)
    void onClickResend(View view) {
        resendCode();
    }

    /**
     * Asks Cognito for a new code and reports the outcome in a dialog, code 1 as success and any
     * other code with the returned message.
     */
    private void resendCode() {
        MTYCognitoUser.getInstance(this).resendConfirmationCode(new ResultListener<Integer, String>() {
            @Override
            public void onResultBack(final Integer resultCode, final String resultMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 1) {
                            showNoTitleDialog("Code send successful");
                        } else {
                            showNoTitleDialog(resultMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 从AWS获取用户信息
     */
    private void handleNOCOne() {
        // Credentials come from CacheUser, so they must be cached before the code is confirmed.
        final String userName = mCacheUser.getUserName();
        final String userPwd = mCacheUser.getPassword();
        Log.d(TAG, "handleNOCOne: "+"--------->userName:"+userName);
        MTYCognitoUser.getInstance(this).loginUser(userName, userPwd, new ResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer resultCode, LoginUserInfo response) {
                if (resultCode == 1 && response != null) {
                    mCacheUser.setAccesstoken(response.getAccess_token());
                    // The device-list call is authorised with Base64 of "user:password", separate
                    // from the Cognito access token saved just above.
                    String accessKey = EncryptionUtil.encodeBase64(userName + ":" + userPwd);
                    //从aws获取用户设备数据（用于一键迁移）
                    MTYDeviceController.getUserDeviceList(accessKey, "", new ResultListener<Integer, List<MyDeviceInfo>>() {
                        @Override
                        public void onResultBack(Integer resultCode, List<MyDeviceInfo> bean) {
                            if (resultCode == 1 && bean != null) {
                                handleDataMigration(bean);
                            }else {
                                // When the AWS list cannot be fetched, device data held by
                                // NOCOneDataEvent is migrated instead; only when that is also null
                                // does migration fail with a message.
                                if (NOCOneDataEvent.getInstance().getDaviceData() != null){
                                    handleDataMigration(NOCOneDataEvent.getInstance().getDaviceData());
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog();
                                            showNoTitleDialog("Data migration failure.");
                                        }
                                    });
                                }
                            }

                        }
                    });
                } else {
                    // A failed login only hides the loading dialog, with no message and no
                    // navigation.
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * 数据迁移
     * @param deviceInfoList
     */
    private void handleDataMigration(List<MyDeviceInfo> deviceInfoList) {
        // An empty list opens the main screen at once. Otherwise each device is re-added, and the
        // main screen opens when the callback count equals the list size; e.g. with 3 devices, the
        // third callback brings the count to 3 and starts MTY_MainActivity.
        mNOCOneDataSize = deviceInfoList.size();
        if (deviceInfoList.size() == 0) {
            startActivity(new Intent(this, MTY_MainActivity.class));
        } else {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                MyDeviceInfo deviceInfoBean = deviceInfoList.get(i);
                String verifyCode = null;
                // If decryption throws, the stack trace is printed and verifyCode stays null,
                // which the concatenation below writes as the text "null".
                try {
                    verifyCode = AESOperatorUtil.decrypt(deviceInfoBean.getVerify());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Takes the first 10 characters of the Tutkid; an id shorter than 10 makes
                // substring throw.
                String tutkID=deviceInfoBean.getTutkid().substring(0, 10);
                // The stored verify value is replaced by EncryptionUtil.encode of the bytes of the
                // Tutkid prefix, the decrypted code and a fixed suffix, using the platform default
                // charset.
                deviceInfoBean.setVerify(com.app.jalibrary.utils.EncryptionUtil.encode((tutkID+verifyCode+ "COMMON_KEY_PLACEHOLDER").getBytes()));
                // Uses the access token saved in handleNOCOne after the Cognito login.
                MTYDeviceController.AddDevice2(mCacheUser.getAccesstoken(), deviceInfoBean, 1, new ResultListener<Integer, Integer>() {
                    @Override
                    public void onResultBack(Integer s, Integer integer) {
                        // Counts every callback, whatever its result, so one failed add still lets
                        // the main screen open once all have answered.
                        mNOCOneDataCount++;
                        if (mNOCOneDataCount == mNOCOneDataSize) {
                            startActivity(new Intent(AWS_ConfirmActivity.this, MTY_MainActivity.class));
                        }
                    }
                });
            }
        }
    }
}
