/*
 * Runs password recovery with one of two forms, inflated from ViewStubs in onCreateView and chosen
 * by isChange. The inflated subtree goes to a small helper class that ButterKnife binds. Each
 * helper checks its input, calls the matching network controller and posts a result code to the
 * fragment's shared mHandler. A success code sends the user back through the login scroll
 * listener, while errors and failures show a toast. The helpers are inner classes, so they reach
 * getActivity, mContext and mHandler of the enclosing fragment.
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
import android.view.ViewStub;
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
import com.lordara.connect.network.controller.UserController;
import com.lordara.connect.pojo.user.LoginUserInfo;
import com.lordara.connect.pojo.user.UserExist;

public class ForgetPasswordFragment extends BaseFragment {

    private Context mContext;

    /**
     * Starts false; when it is true at onCreateView the VRCAM form is inflated, otherwise the MTY
     * one.
     */
    private boolean isChange;

    private static final int GETCODE_SUCCESS = 0;
    private static final int GETCODE_FAILURE = 1;
    private static final int GETCODE_ERROR = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = getActivity();
        rootView = inflater.from(mContext).inflate(R.layout.fragment_forget_password, null);
        if(isChange) {

            // A ViewStub can inflate only once; the view it returns is the form's root and is what
            // ButterKnife searches.
            View view = ((ViewStub)rootView.findViewById(R.id.vrcam_forget_pw_viewstub)).inflate();

            // The helper is not stored; the listeners attached during binding keep it reachable
            // from the views.
            new VRCAMForgetPwdControl(view);
        } else {
            View view = ((ViewStub)rootView.findViewById(R.id.mty_reset_pw_viewstub)).inflate();

            new MTYResetControl(view);
        }
        return rootView;

    }

    class MTYResetControl {

        @BindView(R.id.mty_reset_pwd_email_et)
        EditText mEmailEt;
        @BindView(R.id.title_tv)
        TextView mtitleTv;

        public MTYResetControl(View view) {

            ButterKnife.bind(this,view);
            initView();
        }

        public void initView() {


        }

        @OnClick(R.id.next_btn)
        void next(View v) {


            String email = mEmailEt.getText().toString();
            if (TextUtils.isEmpty(email)) {
                JAToast.show(getActivity(), R.string.please_input_full_message);
                return;
            }

            // Any reply code of 1 counts as success here, whatever loginUserInfo holds, and this
            // form never posts GETCODE_ERROR.
            MTYUserController.forgetPassword(email, new ResultListener<Integer, LoginUserInfo>() {
                @Override
                public void onResultBack(Integer integer, LoginUserInfo loginUserInfo) {

                    if (integer == 1) {
                        mHandler.sendEmptyMessage(GETCODE_SUCCESS);
                    }else {
                        mHandler.sendEmptyMessage(GETCODE_FAILURE);
                    }
                }
            });

        }

        @OnClick(R.id.title_back_iv)
        void back(View v) {

            // The back arrow calls onNext with 0, while a successful request leads mHandler to
            // call onBack with 0.
            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(v,0);
        }
    }

    class VRCAMForgetPwdControl{

        @BindView(R.id.title_tv)
        TextView titleTv;

        @BindView(R.id.username_edt)
        TextView username;
        @BindView(R.id.email_edt)
        TextView useremail;

        public VRCAMForgetPwdControl(View view) {
            ButterKnife.bind(this, view);
            initData();

        }



        private void initData() {

            titleTv.setText(mContext.getString(R.string.forget_password));

        }

        @OnClick(R.id.next_btn)
        void next(View v) {

            final String userName = username.getText().toString();
            final String email = useremail.getText().toString();

            // An empty name or email ends the click with no message to the user.
            if (userName.isEmpty() || email.isEmpty())
                return;

            UserController.getModifyPwdLinkbyEmail(userName, email, new ResultListener<Integer, UserExist>() {
                @Override
                public void onResultBack(Integer integer, UserExist modifyPwdLinkResult) {

                    // 1 with a null body is success, 1 with a body is an error reply, and any
                    // other code is a network failure. Only on success is the entered user name
                    // saved to CacheUser, before the message is posted.
                    if (integer == 1) {
                        if (modifyPwdLinkResult != null) {
                            mHandler.sendEmptyMessage(GETCODE_ERROR);
                        } else {
                            CacheUser.getInstance(getActivity()).setUserName(userName);
                            mHandler.sendEmptyMessage(GETCODE_SUCCESS);
                        }


                    } else {
                        mHandler.sendEmptyMessage(GETCODE_FAILURE);
                    }
                }
            });


        }

        @OnClick(R.id.title_back_iv)
        void back(View v) {


            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(v,0);
        }
    }

    //网络返回监听handler
    private Handler mHandler = new Handler() {

        // Runs on the looper of the thread that built the fragment, since the Handler uses the
        // no-argument constructor. The field is set during construction, before onCreateView
        // creates the helpers that use it.
        @Override
        public void handleMessage(Message msg) {

            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {

                case GETCODE_SUCCESS:
                    // Success passes a null view and 0 to onBack, so the listener must accept a
                    // null view here.
                    LoginMainScrollSingleton.getInstance().getScrollListener().onBack(null,0);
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
}
