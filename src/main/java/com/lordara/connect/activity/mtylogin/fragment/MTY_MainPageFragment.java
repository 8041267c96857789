/*
 * Shows the entry page of the login flow, with create-account and sign-in choices. onCreateView
 * inflates the layout and creates an MTYLoginControl whose ButterKnife binding only attaches click
 * listeners. Each click is translated into a call on the scroll listener from
 * LoginMainScrollSingleton, which moves the flow to another page.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.activity.login.LoginMainScrollSingleton;
import com.lordara.connect.base.fragment.BaseFragment;

public class MTY_MainPageFragment extends BaseFragment {
    private static final String TAG = "MTY_MainPageFragment";
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.mty_fragment_login_main_page_hqh, null);
        // The control lives on through the listeners attached to rootView.
        new MTYLoginControl(rootView);
        return rootView;
    }

    class MTYLoginControl {
        /**
         * No fields are annotated here, so binding only wires the two click handlers.
         */
        MTYLoginControl(View view) {
            ButterKnife.bind(MTYLoginControl.this, view);

        }

        @OnClick({R.id.create_account_btn, R.id.sign_in_ll})
        public void onViewClicked(View view) {
            // create_account_btn calls onBack with 0 and sign_in_ll calls onNext with 0; other ids
            // do nothing.
            switch (view.getId()) {
                case R.id.create_account_btn:
                    LoginMainScrollSingleton.getInstance().getScrollListener().onBack(view, 0);
                    break;
                case R.id.sign_in_ll:
                    LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view,0);
                    break;

            }
        }
    }
}
