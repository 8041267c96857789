/*
 * Password-change page in the scrolling login flow. The user name is prefilled from CacheUser. On
 * next, the name and the old and new passwords go to MTYUserController.modifyPwdByOld. The
 * callback only posts MODIFY_SUCCESS or MODIFY_FAILURE to mHandler, so closing the dialog, caching
 * and navigation run on the thread that created the fragment. mUserName and mNewPassword carry the
 * typed values from the click to the handler.
 */
package com.lordara.connect.activity.login.fragment;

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
import com.lordara.connect.R;
import com.lordara.connect.activity.login.LoginMainScrollSingleton;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.pojo.user.UserExist;

/**
 * 重置修改密码: after the reset mail, replaces the temporary password from the mail with a new one.
 */
public class ModifyPasswordFragment extends BaseFragment {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.username_edt)
    EditText mUserNameEdt;
    @BindView(R.id.old_password_edt)
    EditText mOldPasswordEdt;
    @BindView(R.id.new_password_edt)
    EditText mNewPasswordEdt;

    private Context mContext;
    private String mUserName;
    /**
     * These are set at click time and read by the handler once the request returns. A second click
     * before that overwrites them.
     */
    private String mNewPassword;

    /**
     * The callback maps result 1 to this code and any other value to MODIFY_FAILURE.
     */
    private static final int MODIFY_SUCCESS = 0;
    private static final int MODIFY_FAILURE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // rootView is kept for the success branch, which hands it to the scroll listener.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_modify_password, null);
        ButterKnife.bind(this, rootView);
        titleTv.setText(mContext.getString(R.string.modify_pwd));
        mUserNameEdt.setText(CacheUser.getInstance(mContext).getUserName());
        return rootView;
    }

    @OnClick(R.id.next_btn)
    void next(View v) {
        mUserName = mUserNameEdt.getText().toString();
        String oldPassword = mOldPasswordEdt.getText().toString();
        mNewPassword = mNewPasswordEdt.getText().toString();
        // Any empty field stops here with a single toast. Nothing is trimmed, so a field holding
        // only a space passes.
        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(mNewPassword)) {
            JAToast.show(getActivity(), R.string.please_input_full_message);
            return;
        }
        showLoadingDialog();
        MTYUserController.modifyPwdByOld(mUserName, oldPassword, mNewPassword, new ResultListener<Integer, UserExist>() {
            @Override
            public void onResultBack(Integer integer, UserExist userExist) {
                // Posting instead of acting here moves the UI work onto the handler's thread,
                // whatever thread calls the listener.
                mHandler.sendEmptyMessage(integer == 1 ? MODIFY_SUCCESS : MODIFY_FAILURE);
            }
        });
    }

    @OnClick(R.id.title_back_iv)
    void back(View v) {
        // Modify password (0) goes back to forget password (1), as the back key does.
        LoginMainScrollSingleton.getInstance().getScrollListener().onNext(v, 0);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs first for both codes, so the loading dialog closes even when the activity is
            // gone.
            dismissLoadingDialog();
            switch (msg.what) {
                case MODIFY_SUCCESS:
                    CacheUser cacheUser = CacheUser.getInstance(mContext);
                    // The credentials are cached before the activity check, so they are saved even
                    // if the page closed in the meantime.
                    cacheUser.setUserName(mUserName);
                    cacheUser.setPassword(mNewPassword);
                    if (getActivity() == null) {
                        break;
                    }
                    JAToast.show(getActivity(), R.string.mty_modify_pwd_success);
                    // Modify password (0) returns to login (2).
                    LoginMainScrollSingleton.getInstance().getScrollListener().onNext(rootView, 1);
                    break;

                case MODIFY_FAILURE:
                    if (getActivity() == null) {
                        break;
                    }
                    JAToast.show(getActivity(), R.string.mty_modify_pwd_fail);
                    break;
            }
        }
    };
}
