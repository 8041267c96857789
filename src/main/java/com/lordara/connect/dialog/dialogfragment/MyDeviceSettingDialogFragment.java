/*
 * Offers per-device actions and an in-home toggle in a bottom sheet. getInstance puts a
 * MyDeviceDialogInfo in the arguments; after binding, initViews sets the toggle from it and writes
 * every toggle change back into it. Each of the five rows schedules dismissal and hands the tapped
 * view and that info to the OnClickListener, which tells rows apart by id and so sees the toggle's
 * latest value.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.dialog.dialogfragment.BottomDialogFragment;
import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.lordara.connect.R;

import java.io.Serializable;

public class MyDeviceSettingDialogFragment extends BottomDialogFragment {

    private static final String TAG = "MyDeviceSetting";
    public static final String MY_DEVICE_INFO = "MY_DEVICE_INFO";

    @BindView(R.id.in_home_toggleBtn)
    JAToggleButton mToggleButton;

    private View mContentView;

    /**
     * Stores info under MY_DEVICE_INFO, and initViews reads it back once the view is created.
     */
    public static MyDeviceSettingDialogFragment getInstance(MyDeviceDialogInfo info) {
        MyDeviceSettingDialogFragment fragment = new MyDeviceSettingDialogFragment();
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
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_my_device_setting, null);
        // Binding must come before initViews, which uses mToggleButton.
        ButterKnife.bind(this, mContentView);
        initViews();

        return mContentView;
    }

    private void initViews() {
        mInfo = (MyDeviceDialogInfo) getArguments().getSerializable(MY_DEVICE_INFO);
        // The toggle starts from mInfo and its changes are written back, so listeners see the
        // current inHomeModeTBtn.
        if (mInfo != null) {
            mToggleButton.setChecked(mInfo.isInHomeModeTBtn());
        }
        // The listener is attached after setChecked, so it does not report the starting state
        // taken from mInfo.
        mToggleButton.setOnCheckedChangeListener(new JAToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(JAToggleButton button, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: " + isChecked);
                // When no info was passed, the toggle still flips but nothing records its state.
                if (mInfo != null) {
                    mInfo.setInHomeModeTBtn(isChecked);
                }
            }
        });

    }


    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @OnClick({R.id.dialog_fragment_in_home_mode_ll, R.id.dialog_fragment_device_setting_ll, R.id.dialog_fragment_edit_msg_ll, R.id.dialog_fragment_delete_ll, R.id.dialog_fragment_cancel_btn})
    void onDialogClick(View view) {
        // This only posts the dismissal, so the listener runs first while the sheet is still open.
        dismissDialogFragment();
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view, mInfo);
        }
    }

    private void dismissDialogFragment() {
        // dismiss runs 100 ms later on the looper of the thread that built the Handler, which is
        // the click's thread here.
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
     * Serializable so it fits in the arguments Bundle; its one field is both the toggle's starting
     * value and the place where changes land.
     */
    public static class MyDeviceDialogInfo implements Serializable {

        private boolean inHomeModeTBtn;

        public boolean isInHomeModeTBtn() {
            return inHomeModeTBtn;
        }

        public void setInHomeModeTBtn(boolean inHomeModeTBtn) {
            this.inHomeModeTBtn = inHomeModeTBtn;
        }
    }

}
