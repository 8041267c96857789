/*
 * Registration page in the scrolling login flow. On the register click, a non-empty name and
 * password go to MTYUserController.registerUser behind a loading dialog, and the callback only
 * posts REGISTER_SUCCESS or REGISTER_FAILURE to mHandler. On success the handler stores both
 * values in CacheUser and moves the flow forward. On failure it shows a fixed toast, unless the
 * fragment is detached.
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
import android.widget.Toast;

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
import com.lordara.connect.pojo.user.LoginUserInfo;

/**
 * 注册fragment: registers the entered account and moves on to the registration success page.
 */
public class RegisterFragment extends BaseFragment {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.username_edt)
    EditText mUserNameEdt;
    @BindView(R.id.password_edt)
    EditText mPasswordEdt;

    private Context mContext;
    private String mUserName;
    /**
     * Captured at click time, so the handler caches exactly the values that were sent.
     */
    private String mPassword;

    private static final int REGISTER_SUCCESS = 0;
    private static final int REGISTER_FAILURE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_register, null);
        ButterKnife.bind(this, rootView);
        titleTv.setText(mContext.getString(R.string.mty_register_create_account));
        return rootView;
    }

    @OnClick(R.id.register_btn)
    void onClickRegister(View v) {
        mUserName = mUserNameEdt.getText().toString();
        mPassword = mPasswordEdt.getText().toString();
        // Neither value is trimmed; only a field left completely empty is rejected.
        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
            JAToast.show(getActivity(), R.string.please_input_full_message);
            return;
        }
        // The dialog closes only in handleMessage, after the request answers.
        showLoadingDialog();
        MTYUserController.registerUser(mUserName, mPassword, new ResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, LoginUserInfo loginUserInfo) {
                // Result 1 is success and any other value is failure. The returned LoginUserInfo
                // is not used.
                mHandler.sendEmptyMessage(integer == 1 ? REGISTER_SUCCESS : REGISTER_FAILURE);
            }
        });
    }

    @OnClick(R.id.title_back_iv)
    void back(View v) {
        // Register (3) goes back to login (2).
        LoginMainScrollSingleton.getInstance().getScrollListener().onBack(v, 0);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the loading dialog for both outcomes before branching.
            dismissLoadingDialog();
            switch (msg.what) {
                case REGISTER_SUCCESS:
                    // The name and password are written to CacheUser as typed.
                    CacheUser cacheUser = CacheUser.getInstance(mContext);
                    cacheUser.setUserName(mUserName);
                    cacheUser.setPassword(mPassword);
                    // Register (3) moves on to the registration success page (4).
                    LoginMainScrollSingleton.getInstance().getScrollListener().onNext(rootView, 0);
                    break;

                case REGISTER_FAILURE:
                    if (getActivity() == null) {
                        break;
                    }
                    // The message is fixed; nothing from the callback is shown.
                    Toast.makeText(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
