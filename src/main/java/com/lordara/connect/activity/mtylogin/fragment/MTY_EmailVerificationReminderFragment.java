/*
 * Shows the email verification reminder step. It inflates its layout and binds an MTYLoginControl,
 * which sets the title. The control also builds a warning sentence from three string resources
 * joined by a bold NOT. Next, resend and back-icon clicks are passed to the shared scroll listener
 * from LoginMainScrollSingleton with a number argument, and that listener performs the navigation.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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

public class MTY_EmailVerificationReminderFragment extends BaseFragment {
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.mty_fragment_login_email_verification_reminder_hqh, null);
        // The control is reachable through the listeners bound onto rootView even though no
        // reference to it is kept here.
        new MTYLoginControl(rootView);
        return rootView;
    }

    class MTYLoginControl {

        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.warning_tv)
        TextView mWarningTv;
        MTYLoginControl(View view) {
            // Must run before the setText calls, since both text-view fields are null until bound.
            ButterKnife.bind(MTYLoginControl.this, view);
            mTitleTv.setText(getString(R.string.mty_email_verification_reminder));
            // The three resource strings are concatenated with " <b>NOT</b> " between each, giving
            // part1 NOT part2 NOT part3, and Html.fromHtml turns the b tags into bold spans. Any
            // markup characters inside the resource strings are also parsed as HTML.
            mWarningTv.setText(Html.fromHtml(getString(R.string.mty_your_account_will_not_be_created_part1)
                    + " <b>NOT</b> "
                    + getString(R.string.mty_your_account_will_not_be_created_part2)
                    + " <b>NOT</b> "
                    + getString(R.string.mty_your_account_will_not_be_created_part3)));

        }

        @OnClick({R.id.next_btn, R.id.resend_email_ll})
        public void onViewClicked(View view) {
            // next_btn calls onNext with 3 and resend_email_ll calls onBack with 0; other ids do
            // nothing.
            switch (view.getId()) {
                case R.id.next_btn:
                    LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view, 3);
                    break;
                case R.id.resend_email_ll:
                    LoginMainScrollSingleton.getInstance().getScrollListener().onBack(view, 0);
                    break;

            }
        }

        @OnClick(R.id.title_back_iv)
        void back(View view) {
            // The back icon calls onNext with 2.
            LoginMainScrollSingleton.getInstance().getScrollListener().onNext(view, 2);
        }
    }
}
