/*
 * Runs the reset-password step of the login flow. The control validates the typed email, shows a
 * loading dialog and calls MTYUserController.forgetPassword. The result code is posted to
 * mHandler, whose handleMessage dismisses the loading dialog and acts on the code. Code 1 shows a
 * confirmation dialog titled with the email and returns through the scroll listener. Codes -1 and
 * 3205 show toasts, and any other code only closes the loading dialog.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.content.Context;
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
import com.lordara.connect.dialog.MTY_AlertDialog;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.pojo.user.LoginUserInfo;

public class MTY_ResetPasswordFragment extends BaseFragment {
    private static final String TAG = "MTY_MainPageFragment";
    private Context mContext;
    /**
     * Set on each send click and read later in handleMessage as the dialog title, so it holds the
     * address from the most recent attempt.
     */
    private String mEmail;
    // Handles the result code returned by forgetPassword
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissal comes before the switch, so the loading dialog closes for every result
            // code, including codes with no case.
            dismissLoadingDialog();
            switch (msg.what) {
                case 1:
                    // When the fragment is no longer attached, the success branch is skipped
                    // entirely, avoiding getString on a detached fragment and skipping the
                    // navigation call.
                    if (getActivity() == null) {
                        break;
                    }
                    showDialogWithTitle(mEmail, getString(R.string.mty_temporary_password_has_been_sent));
                    // No view triggered this navigation, so null is passed where click handlers
                    // pass the clicked view.
                    LoginMainScrollSingleton.getInstance().getScrollListener().onBack(null, 0);
                    break;
                case -1:
                    // Toasts use mContext captured in onCreateView rather than a fresh getActivity
                    // call.
                    JAToast.show(mContext, "Account doesn't exist");
                    break;
                case 3205:
                    JAToast.show(mContext, "Mail address not matching");
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.mty_fragment_login_reset_password_hqh, null);
        new MTYLoginControl(rootView);
        return rootView;
    }

    class MTYLoginControl {

        @BindView(R.id.email_address_edt)
        EditText mEmailAddressEdt;
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        MTYLoginControl(View view) {
            ButterKnife.bind(MTYLoginControl.this, view);
            // Binding above must precede this line, because mTitleTv is null until bound.
            mTitleTv.setText(getString(R.string.mty_reset_title));
        }

        @OnClick(R.id.send_reset_btn)
        public void onSendResetClicked(View view) {
            // The email is read fresh from the input on every click and saved for the handler.
            mEmail = mEmailAddressEdt.getText().toString();
            // Checks run in order: an empty field shows a toast and stops; otherwise a failed
            // format check shows a dialog and stops. Only an address passing both reaches the
            // network call.
            if (TextUtils.isEmpty(mEmail)) {
                JAToast.show(getActivity(), R.string.mty_please_enter_the_complete_information);
                return;
            }
            if(!RegularUtil.checkMailFormat(mEmail)) {
                showDialogNoTitle(mContext,getString(R.string.mty_email_account_incrrect));
                return;
            }
            // The loading dialog shown here is dismissed only in handleMessage, once a result code
            // arrives.
            showLoadingDialog();
            // The callback does no UI work itself; it forwards the code through mHandler, so
            // dialogs and toasts run on the handler's looper thread whichever thread calls back.
            MTYUserController.forgetPassword(mEmail, new ResultListener<Integer, LoginUserInfo>() {
                @Override
                public void onResultBack(Integer code, LoginUserInfo entry) {
                    // The Integer code is unboxed into the message's what field, so a null code
                    // would throw NullPointerException; the returned LoginUserInfo is ignored.
                    mHandler.sendEmptyMessage(code);
                }
            });
        }

        @OnClick(R.id.title_back_iv)
        void back(View view) {
            // The back icon calls onBack with 1.
            LoginMainScrollSingleton.getInstance().getScrollListener().onBack(view, 1);
        }
    }
    /**
     * Shows a one-button dialog after hiding the right button. The title and body are the two
     * arguments, and the negative button is relabeled OK in the blue color; the success path
     * passes the email and a confirmation message.
     */
    private void showDialogWithTitle(String title,String str) {
        MTY_AlertDialog successDialog = new MTY_AlertDialog(mContext);
        successDialog.show();
        successDialog.setNoRightButton();
        successDialog.getTitleTv().setText(title);
        successDialog.getContentTV().setText(str);
        successDialog.getNegativeBtn().setText(getString(R.string.mty_ok));
        successDialog.getNegativeBtn().setTextColor(getResources().getColor(R.color.mty_blue));
    }
}
