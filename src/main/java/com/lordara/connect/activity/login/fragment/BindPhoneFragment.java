/*
 * Binds a phone number in two steps. getCode sends the typed number and the cached access token to
 * request a verification code, and on success caches the token that comes back. startMainAct then
 * sends that token, the access token and the typed code to bindPhone. Each network result is
 * mapped to a message code and posted to mHandler, which shows a toast and opens MainActivity once
 * binding succeeds. The back arrow defers to the login scroll listener.
 */
package com.lordara.connect.activity.login.fragment;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.lordara.connect.R;
import com.lordara.connect.activity.login.LoginMainScrollSingleton;
import com.lordara.connect.activity.main.MainActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.UserController;
import com.lordara.connect.pojo.user.LoginUserInfo;
import com.lordara.connect.pojo.user.UserExist;

public class BindPhoneFragment extends BaseFragment {

    @BindView(R.id.phone_edt)
    TextView phoneEdt;
    @BindView(R.id.auth_code_edt)
    EditText codeEdt;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private Context mContext;

    /**
     * Both request callbacks and mHandler's switch share these codes, so the BIND_ and GETCODE_
     * values must not collide.
     */
    private final static int BIND_SUCCESS = 0;
    private final static int GETCODE_FAILURE = 1;
    private final static int GETCODE_ERROR = 2;
    private final static int BIND_ERROR = 3;
    private final static int BIND_FAILURE = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = getActivity();
        rootView = inflater.from(mContext).inflate(R.layout.fragment_login_bind_phone, null);

        ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {

        titleTv.setText(mContext.getString(R.string.bind_phone));
    }


    @OnClick(R.id.complete_btn)
    void startMainAct(View v) {
        if (phoneEdt == null || codeEdt == null) {
            Toast.makeText(getActivity(), "请填入完整信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // getCode's success path is the one place in this file that writes token. If token or the
        // access token is missing, the click ends silently with no toast.
        String token = CacheUser.getInstance(getActivity()).getToken();
        String access_token = CacheUser.getInstance(getActivity()).getAccesstoken();
        String code = codeEdt.getText().toString();


        if (token == null || access_token == null)
            return;

        // The phone number is not part of this request; the server gets only the two tokens and
        // the code.
        UserController.bindPhone(token, access_token, code, new ResultListener<Integer, UserExist>() {
            @Override
            public void onResultBack(Integer integer, UserExist bindEmailResult) {
                // As on the email screen, 1 with a null body means bound, 1 with a body is an
                // error reply, and any other value is a network failure.
                if (integer == 1) {
                    if (bindEmailResult != null) {
                        mHandler.sendEmptyMessage(BIND_ERROR);
                    } else {
                        mHandler.sendEmptyMessage(BIND_SUCCESS);
                    }
                } else
                    mHandler.sendEmptyMessage(BIND_FAILURE);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. The toasts and the activity start happen there, whatever thread the callbacks
     * use.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Skips results that land after the fragment is detached, when getActivity would hand
            // Toast a null context.
            if (getActivity() == null)
                return;

            switch (msg.what) {

                case BIND_ERROR:
                    Toast.makeText(getActivity(), "返回错误码", Toast.LENGTH_SHORT).show();
                    break;

                case BIND_SUCCESS:
                    Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
                    ((Activity)mContext).startActivity(new Intent(mContext, MainActivity.class));
                    break;

                case BIND_FAILURE:
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;


                case GETCODE_ERROR:
                    Toast.makeText(getActivity(), "返回错误码", Toast.LENGTH_SHORT).show();
                    break;

                case GETCODE_FAILURE:
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @OnClick(R.id.title_back_iv)
    void back(View v) {

        LoginMainScrollSingleton.getInstance().getScrollListener().onBack(v,0);
    }


    @OnClick(R.id.get_auth_code_tv)
    void getCode(View v) {


        String phone = phoneEdt.getText().toString();

        // TextUtils.isEmpty covers both null and an empty string; the number gets no other format
        // check before it is sent.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请填入完整的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        UserController.getBindPhoneCode(CacheUser.getInstance(getActivity()).getAccesstoken(),
                phone, new ResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo) {
                        // A successful reply shows nothing to the user: a non-empty token is
                        // cached for the later bind, an empty one becomes GETCODE_ERROR, and a
                        // null body is dropped without any message.
                        if (integer == 1) {
                            if (loginUserInfo == null) {
                                return;
                            }

                            if (!TextUtils.isEmpty(loginUserInfo.getToken()))
                                CacheUser.getInstance(getActivity()).setToken(loginUserInfo.getToken());

                            else
                                mHandler.sendEmptyMessage(GETCODE_ERROR);
                        } else
                            mHandler.sendEmptyMessage(GETCODE_FAILURE);
                    }
                });
    }
}
