/*
 * Lets a signed-in user bind an email address. The bind button sends the typed address and the
 * cached access token through UserController. The asynchronous result becomes one of three message
 * codes posted to mHandler, which shows a toast and, on success, opens MainActivity. The back
 * arrow hands control to the login scroll listener instead. ButterKnife injects the views in
 * onCreateView, so both click methods rely on that having run first.
 */
package com.lordara.connect.activity.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.lordara.connect.pojo.user.UserExist;

public class BindEmailFragment extends BaseFragment {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.input_email_edt)
    EditText emailEdt;


    private Context mContext;

    /**
     * These codes travel in Message.what from the network callback to mHandler, so each must stay
     * distinct for the switch to pick one branch.
     */
    private static final int SENDEMAIL_SUCCESS = 0;
    private static final int SENDEMAIL_ERROR = 1;
    private static final int SENDEMAIL_FAILURE = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = getActivity();

        // Inflates with the activity context and a null parent, so layout_* attributes on the
        // layout's root element are not applied against container.
        rootView = inflater.from(mContext).inflate(R.layout.fragment_login_bind_email, null);


        // Fills titleTv and emailEdt and wires the two click handlers; both fields are null until
        // this runs, which is why initViews is called after it.
        ButterKnife.bind(this, rootView);

        initViews();
        return rootView;
    }

    private void initViews() {

        titleTv.setText(mContext.getString(R.string.bind_email));
    }


    @OnClick(R.id.bind_btn)
    void startMainAct(View v) {

       String email = emailEdt.getText().toString();
       String accesstoken = CacheUser.getInstance(getActivity()).getAccesstoken();

       // A missing token is only logged; the request below is still sent with a null access token.
       if (accesstoken == null)
           Log.i("xxx", "access_token == null");

       UserController.sendEmail2Verify(email, accesstoken, new ResultListener<Integer, UserExist>() {
           @Override
           public void onResultBack(Integer integer, UserExist bindEmailResult) {
               // The reply is read as follows: 1 with a null body is success, 1 with a body is an
               // error reply, and any other value is a network failure.
               if (integer == 1) {
                   if (bindEmailResult != null) {
                       mHandler.sendEmptyMessage(SENDEMAIL_ERROR);
                   } else {
                       mHandler.sendEmptyMessage(SENDEMAIL_SUCCESS);
                   }
               } else
                   mHandler.sendEmptyMessage(SENDEMAIL_FAILURE);
           }
       });
    }





    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // A result can arrive after the fragment has left its activity; without this check
            // Toast would be given a null context.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case SENDEMAIL_ERROR:
                    Toast.makeText(getActivity(), "返回错误码", Toast.LENGTH_SHORT).show();
                    break;

                case SENDEMAIL_SUCCESS:
                    Toast.makeText(getActivity(), "邮件发送成功，请注意查收", Toast.LENGTH_SHORT).show();
                    ((Activity)mContext).startActivity(new Intent(mContext, MainActivity.class));
                    break;

                case SENDEMAIL_FAILURE:
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };



    @OnClick(R.id.title_back_iv)
    void back(View v) {

        LoginMainScrollSingleton.getInstance().getScrollListener().onBack(v,1);
    }

}
