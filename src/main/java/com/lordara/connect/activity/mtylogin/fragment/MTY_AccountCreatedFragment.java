/*
 * Shows the screen reached after registration, with a fixed title and three actions that each hand
 * control to the shared LoginMainScrollSingleton listener. onCreateView inflates the layout and
 * builds an MTYLoginControl, which binds the title and click handlers; the fragment keeps no
 * reference to it.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.activity.login.LoginMainScrollSingleton;
import com.lordara.connect.base.fragment.BaseFragment;

/**
 * 注册完成后的界面
 */
public class MTY_AccountCreatedFragment extends BaseFragment {

    private static final String TAG = "MTY_AccountCreatedFragment";
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.mty_fragment_login_account_created_hqh, null);
        new MTYLoginControl(rootView);
        return rootView;
    }

    class MTYLoginControl {
        @BindView(R.id.title_tv)
        TextView mTitleTv;

        MTYLoginControl(View rootView) {
            ButterKnife.bind(this, rootView);
            mTitleTv.setText(getString(R.string.mty_account_created));
        }

        /**
         * Both bound ids share this handler. Sign-in passes index 2 to onNext, while resend-email
         * passes index 0 to onBack. Any other id falls through with no action.
         */
        @OnClick({R.id.sign_in_btn, R.id.resend_email_ll})
        public void onViewClicked(View view) {
                switch (view.getId()){
                    case R.id.sign_in_btn:
                        LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view, 2);
                        break;
                    case R.id.resend_email_ll:
                        LoginMainScrollSingleton.getInstance().getScrollListener().onBack(view, 0);
                        break;
                }

        }

        /**
         * The back arrow calls onNext with index 1 rather than onLast.
         */
        @OnClick(R.id.title_back_iv)
        void back(View view){
            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view,1);
        }
    }
}
