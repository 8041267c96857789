/*
 * Shows the email verification step of the login flow. onCreateView inflates the layout and
 * creates an MTYLoginControl, which binds views through ButterKnife and sets the title. Clicks on
 * next, resend and the back icon are handed to the scroll listener held by
 * LoginMainScrollSingleton with a number argument, so the actual navigation happens in that
 * listener.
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

public class MTY_EmailVerificationFragment extends BaseFragment {
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // rootView is declared in a superclass; it is assigned here and returned as the fragment's
        // view.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.mty_fragment_login_email_verification_hqh, null);
        // The control is not stored, but the click listeners bound onto rootView capture it, so it
        // stays reachable as long as the views do.
        new MTYLoginControl(rootView);
        return rootView;
    }

    class MTYLoginControl {

        @BindView(R.id.title_tv)
        TextView mTitleTv;

        MTYLoginControl(View view) {
            // Binding must happen first, because mTitleTv is null until ButterKnife assigns it.
            ButterKnife.bind(MTYLoginControl.this, view);
            mTitleTv.setText(getString(R.string.mty_email_verification));
        }

        @OnClick({R.id.next_btn, R.id.resend_email_ll})
        public void onViewClicked(View view) {
            // next_btn calls onBack with 0 and resend_email_ll calls onBack with 1; any other id
            // falls through and does nothing.
            switch (view.getId()) {
                case R.id.next_btn:
                    LoginMainScrollSingleton.getInstance().getScrollListener().onBack(view, 0);
                    break;
                case R.id.resend_email_ll:
                    LoginMainScrollSingleton.getInstance().getScrollListener().onBack(view, 1);
                    break;

            }
        }

        @OnClick(R.id.title_back_iv)
        void back(View view) {
            // The back icon calls onNext with 1, not onBack.
            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view, 1);
        }
    }
}
