/*
 * Shows the screen that follows a successful registration, in one of two layout variants chosen by
 * isChange. onCreateView inflates the outer layout and one ViewStub, then builds the matching
 * control. The control's constructor binds its views with ButterKnife and sets up its title.
 * Clicks either move the login pager through LoginMainScrollSingleton or start a main activity.
 */
package com.lordara.connect.activity.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.activity.login.LoginMainScrollSingleton;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.activity.main.MainActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;

/**
 * 注册成功界面(绑定界面)
 */
public class LogonSuccessFragment extends BaseFragment {

    private Context mContext;
    private CacheUser mCacheUser;
    /**
     * Its default of false makes onCreateView inflate the MTY stub.
     */
    private boolean isChange;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = getActivity();

        rootView = LayoutInflater.from(mContext).inflate(R.layout.viewstub_fragment_bind, null);

        // Only the chosen stub is inflated. The control object stays reachable through the click
        // listeners ButterKnife sets on its views.
        if (isChange) {
            View inflate = ((ViewStub) rootView.findViewById(R.id.vrcam_register_bind_viewstub)).inflate();
            new VRCAMBindControl(inflate);
        } else {
            View inflate = ((ViewStub) rootView.findViewById(R.id.mty_register_bind_viewstub)).inflate();
            new MTYBindControl(inflate);
        }

        return rootView;
    }

    /**
     * Offers binding a phone or an email, or skipping straight to MainActivity.
     */
    class VRCAMBindControl {
        @BindView(R.id.title_back_iv)
        ImageView titleBackIv;

        @BindView(R.id.title_tv)
        TextView titleTv;

        public VRCAMBindControl(View view) {
            ButterKnife.bind(this, view);

            initViews();
        }

        private void initViews() {
            // Hides the back icon and sets the title from a string resource.
            titleBackIv.setVisibility(View.GONE);
            titleTv.setText(mContext.getResources().getString(R.string.logon_success));
        }

        /**
         * 绑定手机
         */
        @OnClick(R.id.bind_phone_btn)
        void bindPhone(View view) {
            int pos = 0;
            // Moves the pager forward with position 0 for the phone option. bindEmail passes 1
            // instead, which is how the listener tells the two choices apart.
            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view, pos);
        }

        /**
         * 绑定邮箱
         */
        @OnClick(R.id.bind_email_btn)
        void bindEmail(View view) {
            int pos = 1;
            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view, pos);
        }

        /**
         * 跳过
         */
        @OnClick(R.id.jump_over_tv)
        void startMainAct(View view) {
            ((Activity) mContext).startActivity(new Intent(mContext, MainActivity.class));
        }
    }


    /**
     * Has a verification code field and a next button that opens MTY_MainActivity. Its back button
     * moves the pager back.
     */
    class MTYBindControl {
        @BindView(R.id.mty_verificantion_code_et)
        EditText mCodeEt;

        @BindView(R.id.mty_obtain_tv)
        EditText mObtaionTv;

        @BindView(R.id.title_tv)
        TextView mTitleTv;

        public MTYBindControl(View view) {
            ButterKnife.bind(this, view);
            initView();
        }


        @OnClick(R.id.mty_next_btn)
        void onClickNext(View v) {
            // Starts MTY_MainActivity from the host activity. It has no check on the code field's
            // contents.
            getActivity().startActivity(new Intent(mContext, MTY_MainActivity.class));
        }
        @OnClick(R.id.title_back_fl)
        void onClickBack(View v) {
            Log.d("debug", "onClickBack: ---->");
            int pos = 0;
            // Moves the pager back, passing the clicked view and position 0.
            LoginMainScrollSingleton.getInstance().getScrollListener().onBack(v, pos);
        }

        public void initView() {

        }
    }
}
