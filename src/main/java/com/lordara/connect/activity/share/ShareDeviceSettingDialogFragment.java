/*
 * A bottom sheet offering share durations of seven days, fifteen days or permanent, plus cancel.
 * getInstance stores a ShareDeviceDialogInfo in the arguments, and onCreateView inflates the
 * layout, binds the clicks and reads that object back into mInfo. Any tap schedules the sheet to
 * close. The three duration rows also write the choice's name into mInfo, and its expiry time too
 * when a listener is set, and then pass mInfo to that listener. Cancel returns before the listener
 * is called.
 */
package com.lordara.connect.activity.share;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.dialog.dialogfragment.BottomDialogFragment;
import com.lordara.connect.R;

import java.io.Serializable;

public class ShareDeviceSettingDialogFragment extends BottomDialogFragment {

    private static final String TAG        = "ShareDeviceSettingAtivity";
    public static final  String MY_DEVICE_INFO = "MY_DEVICE_INFO";

    private View mContentView;

    private OnClickListener mOnClickListener;

    private ShareDeviceDialogInfo mInfo;

    public static ShareDeviceSettingDialogFragment getInstance(ShareDeviceDialogInfo info) {
        ShareDeviceSettingDialogFragment fragment = new ShareDeviceSettingDialogFragment();

        Bundle bundle = new Bundle();

        bundle.putSerializable(MY_DEVICE_INFO, info);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the enter and exit animation style on the dialog window before the content is
        // built.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_fragment_bottom_default;

        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_share_device_setting, null);

        ButterKnife.bind(this, mContentView);

        initViews();

        return mContentView;
    }

    private void initViews() {
        // Each choice writes into this object and passes it to the listener.
        mInfo = (ShareDeviceDialogInfo) getArguments().getSerializable(MY_DEVICE_INFO);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @OnClick({R.id.dialog_fragment_7day_ll, R.id.dialog_fragment_15day_ll, R.id.dialog_fragment_permanent_ll, R
            .id.dialog_fragment_cancel_btn})
    void onDialogClick(View view) {

        // Dismissal is scheduled for 100 ms later, so the listener below runs while the sheet is
        // still showing.
        dismissDialogFragment();

        // The base is now plus 604,800,000 ms, which is seven days.
        long time = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000;

        switch (view.getId()) {
        case R.id.dialog_fragment_7day_ll:
            mInfo.setName("7day");
            break;
        case R.id.dialog_fragment_15day_ll:
            mInfo.setName("15day");
            // Adds 691,200,000 ms, for a total of 1,296,000,000 ms past now, which is fifteen
            // days.
            time += 8 * 24 * 60 * 60 * 1000;
            break;
        case R.id.dialog_fragment_permanent_ll:
            mInfo.setName("permanent");
            // 0 marks permanent; the activity then writes "0" as the expiry in seconds.
            time = 0;
            break;
        // Cancel only closes the sheet: the listener is not called, so the last choice stands.
        case R.id.dialog_fragment_cancel_btn:
            return;
        }
        // The time is written, and the listener called, only when a listener is set; the name
        // above is written either way.
        if (mOnClickListener != null) {
            mInfo.setTime(time);
            mOnClickListener.onClick(view, mInfo);
        }
    }

    private void dismissDialogFragment() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShareDeviceSettingDialogFragment.this.dismiss();
            }
        }, 100);
    }

    public interface OnClickListener {
        void onClick(View view, ShareDeviceDialogInfo info);
    }

    /**
     * Serializable so it can be carried in the fragment's arguments Bundle; its time is an
     * absolute expiry in ms, or 0 for permanent.
     */
    public static class ShareDeviceDialogInfo implements Serializable {

        private String name;

        private long setTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getTime() {
            return setTime;
        }

        public void setTime(long time) {
            this.setTime = time;
        }
    }
}
