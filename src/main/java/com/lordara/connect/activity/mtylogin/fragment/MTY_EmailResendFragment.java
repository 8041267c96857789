/*
 * Lets the user ask for the verification email to be sent again. The entered address is checked
 * locally, then sent with the cached temporary access token through MTYUserController.resendEmail.
 * The callback posts its result code to mHandler, which closes the loading dialog and turns the
 * code into a confirmation dialog, a toast or an error dialog. Once the confirmation dialog is
 * dismissed, the cached access token is cleared and the pager moves on with index 3.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.content.Context;
import android.content.DialogInterface;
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
import com.app.jalibrary.utils.RegularUtil;
import com.lordara.connect.R;
import com.lordara.connect.activity.login.LoginMainScrollSingleton;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.MTYUserController;

/**
 * 重新发送邮箱界面
 */
public class MTY_EmailResendFragment extends BaseFragment {

    private static final String TAG = "MTY_EmailResendFragment";
    private Context mContext;
    private static final int RESEND_SUCCESS = 0;

    /**
     * The message's what carries the result directly: RESEND_SUCCESS (0) means success, -1 gives a
     * toast, and any other value goes to handleResendFailed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            if (msg.what == RESEND_SUCCESS){
                showDialogNoTitle(mContext,getString(R.string.mty_email_has_been_sent))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                CacheUser.getInstance(mContext).setAccesstoken(null);
                                LoginMainScrollSingleton.getInstance().getScrollListener().onNext(rootView, 3);
                            }
                        });
            }else if(msg.what == -1){
                JAToast.show(mContext,getString(R.string.mty_unknow_error));
            }else {
                handleResendFailed(msg.what);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.mty_fragment_login_resend_email_hqh, null);
        new MTYLoginControl(rootView);
        return rootView;
    }



    class MTYLoginControl {
        @BindView(R.id.email_address_edt)
        EditText mEmailAddressEdt;
        @BindView(R.id.title_tv)
        TextView mTitleTv;

        MTYLoginControl(View rootView) {
            ButterKnife.bind(this, rootView);
            mTitleTv.setText(getString(R.string.mty_email_verification));
        }

        @OnClick(R.id.resend_email_btn)
        public void onResendClicked(View view) {
                String email = mEmailAddressEdt.getText().toString();
                // An empty address gets a toast and a malformed one a dialog; only an address
                // passing RegularUtil.checkMailFormat reaches the network.
                if (TextUtils.isEmpty(email)){
                    JAToast.show(getActivity(), R.string.mty_please_enter_the_complete_information);
                }else if (!RegularUtil.checkMailFormat(email)){
                    showDialogNoTitle(mContext, getString(R.string.mty_sorry_for_incorrect_format));
                }else{
                    showLoadingDialog();
                    String tempToken = CacheUser.getInstance(mContext).getTempAccesstoken();
                    MTYUserController.resendEmail(tempToken, email, new ResultListener<Integer, Void>() {
                        @Override
                        public void onResultBack(Integer code, Void aVoid) {
                            // Code 1 is translated to RESEND_SUCCESS. Every other code is
                            // forwarded unchanged as the message's what, so for example -9 reaches
                            // handleResendFailed.
                            if (code == 1){
                                mHandler.sendEmptyMessage(RESEND_SUCCESS);
                            }else {
                                mHandler.sendEmptyMessage(code);
                            }
                        }
                    });
                }
        }

        @OnClick(R.id.title_back_iv)
        void back(View view){
            // This back arrow calls onLast with no index, unlike the other screens, which pass one
            // to onNext.
            LoginMainScrollSingleton.getInstance().getScrollListener().onLast(view);
        }

    }

    /**
     * -2 and -9 map to their own string resources; every other value that arrives here gets the
     * unknown-error text.
     */
    private void handleResendFailed(int error){
        String errorStr = "";
        switch (error){
            case -2:
                errorStr = getString(R.string.mty_not_the_regester_email);
                break;
            case -9:
                errorStr = getString(R.string.mty_is_active_user);
                break;
            default:
                errorStr = getString(R.string.mty_unknow_error);
                break;
        }
        showDialogNoTitle(mContext,errorStr);
    }
}
