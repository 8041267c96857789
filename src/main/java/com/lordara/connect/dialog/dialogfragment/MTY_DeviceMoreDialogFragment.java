/*
 * Shows a bottom sheet of actions for one device. getInstance stores a MyDeviceDialogInfo in the
 * arguments, and onCreateView inflates the layout, binds the rows and reads that info back to
 * decide which rows show. Any tapped row, cancel included, schedules dismissal and passes the
 * tapped view plus the info to the registered OnClickListener, which tells rows apart by view id.
 * Without a listener, a tap only closes the sheet.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.dialog.dialogfragment.BottomDialogFragment;
import com.lordara.connect.R;

import java.io.Serializable;

public class MTY_DeviceMoreDialogFragment extends BottomDialogFragment {

    private static String TAG = "";
    /**
     * Bundle key under which getInstance stores the device info and initViews reads it back, so
     * both sides must use this same key.
     */
    public static final String MY_DEVICE_INFO = "MY_DEVICE_INFO";

    @BindView(R.id.mty_device_more_setting_ll)
    LinearLayout mSettingLl;

    @BindView(R.id.mty_device_more_share_ll)
    LinearLayout mShareLl;

    private View mContentView;

    /**
     * The info goes into the arguments Bundle rather than a field, and initViews reads it only
     * after the view exists.
     */
    public static MTY_DeviceMoreDialogFragment getInstance(MyDeviceDialogInfo info) {
        MTY_DeviceMoreDialogFragment fragment = new MTY_DeviceMoreDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MY_DEVICE_INFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    private OnClickListener mOnClickListener;
    private MyDeviceDialogInfo mInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialog_fragment_bottom_default;
        // Inflates with no parent, so the container argument is unused; ButterKnife must bind
        // before initViews, which touches the bound rows.
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.mty_dialog_fragment_device_more, null);
        ButterKnife.bind(this, mContentView);
        initViews();

        return mContentView;
    }

    private void initViews() {
        // Only the share and settings rows are toggled here, so the delete row and cancel button
        // stay visible for every device type.
        mInfo = (MyDeviceDialogInfo) getArguments().getSerializable(MY_DEVICE_INFO);
        // Device type 3 offers neither sharing nor settings
        if (mInfo.getDevicetype() == 3) {
            mShareLl.setVisibility(View.GONE);
            mSettingLl.setVisibility(View.GONE);
        } else {
            mShareLl.setVisibility(View.VISIBLE);
            mSettingLl.setVisibility(View.VISIBLE);
        }
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @OnClick({R.id.mty_device_more_delete_ll, R.id.mty_device_more_setting_ll, R.id.mty_device_more_share_ll, R.id.dialog_fragment_cancel_btn})
    void onDialogClick(View view) {
        // This only schedules the dismissal, so the listener below runs while the sheet is still
        // showing.
        dismissDialogFragment();
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view, mInfo);
        }
    }

    private void dismissDialogFragment() {
        // The Handler uses the calling thread's looper, the main thread for a click, and dismiss
        // runs 100 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 100L);
    }


    public interface OnClickListener {
        void onClick(View view, MyDeviceDialogInfo info);
    }

    /**
     * Serializable so it can travel in the arguments Bundle; only devicetype is read in this file,
     * and the other fields reach the listener unchanged.
     */
    public static class MyDeviceDialogInfo implements Serializable {

        private int devicetype;
        private String verify;


        private String nickname;
        private String tutkid;
        private String tutkidName;
        private String deviceUID;

        public String getTutkidName() {
            return tutkidName;
        }

        public void setTutkidName(String tutkidName) {
            this.tutkidName = tutkidName;
        }

        public String getTutkid() {
            return tutkid;
        }

        public void setTutkid(String tutkid) {
            this.tutkid = tutkid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public int getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(int devicetype) {
            this.devicetype = devicetype;
        }

        public String getDeviceUID() {
            return deviceUID;
        }

        public void setDeviceUID(String deviceUID) {
            this.deviceUID = deviceUID;
        }
    }

}
