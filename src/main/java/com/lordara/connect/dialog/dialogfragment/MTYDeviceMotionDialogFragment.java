/*
 * Shows a bottom dialog for picking one of three motion sensitivity levels and reports the choice
 * back. getInstance stores an MTYDeviceMotionInfo in the arguments. onCreateView inflates the
 * layout and binds the views, then reads that info and marks its selectPosition with the indicator
 * images. A click on a level row writes the label, value and index into that same info object and
 * passes it to the registered onClickListener, while the dialog closes after a short delay.
 * Positions 0, 1 and 2 stand for High, Medium and Low, the same order as mShowSelectIvs.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.dialog.dialogfragment.BottomDialogFragment;
import com.lordara.connect.R;

import java.io.Serializable;
import java.util.List;

public class MTYDeviceMotionDialogFragment extends BottomDialogFragment {

    public static final String MTY_DEVICE_INFO = "MTY_DEVICE_INFO";
    private View mContentView;
    /**
     * The id order here (high, medium, low) must match the indices 0 to 2 that onDialogClick
     * writes and showSelect reads.
     */
    @BindViews({R.id.mty_high_iv, R.id.mty_medium_iv, R.id.mty_low_iv})
    List<ImageView> mShowSelectIvs;

    private onClickListener mClickListener;
    /**
     * Read from the arguments in initViews and changed in place by onDialogClick, so the listener
     * always gets this one instance.
     */
    private MTYDeviceMotionInfo mInfo;

    public static MTYDeviceMotionDialogFragment getInstance(MTYDeviceMotionInfo info) {
        MTYDeviceMotionDialogFragment fragment = new MTYDeviceMotionDialogFragment();
        Bundle bundle = new Bundle();
        // The info travels in the arguments bundle, which is why MTYDeviceMotionInfo implements
        // Serializable.
        bundle.putSerializable(MTY_DEVICE_INFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_fragment_bottom_default;
        mContentView = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.mty_motion_sensitivity_bottom, null);
        // Binding must come before initViews, because showSelect iterates mShowSelectIvs, which
        // ButterKnife fills here.
        ButterKnife.bind(this, mContentView);
        initViews();
        return mContentView;
    }

    private void initViews() {
        // Requires a fragment built through getInstance: without the MTY_DEVICE_INFO argument,
        // mInfo is null and the next line throws.
        mInfo = (MTYDeviceMotionInfo) getArguments().getSerializable(MTY_DEVICE_INFO);
        int selectPosition = mInfo.getSelectPosition();
        showSelect(selectPosition);
    }

    /**
     * Makes only the image at position visible and sets the others to INVISIBLE, which keeps their
     * layout space. For example, position 1 shows the medium image and hides the high and low
     * ones. A position outside 0 to 2 hides all three.
     */
    private void showSelect(int position) {
        for (int i = 0; i < mShowSelectIvs.size(); i++) {
            if (i == position) {
                mShowSelectIvs.get(position).setVisibility(View.VISIBLE);
            } else {
                mShowSelectIvs.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnClickListener(onClickListener clickListener) {
        mClickListener = clickListener;
    }

    @OnClick({R.id.mty_device_settings_High_rl, R.id.mty_device_settings_Low_rl, R.id.mty_device_settings_Medium_rl, R.id.dialog_fragment_cancel_btn})
    void onDialogClick(View view) {
        // The dismiss is only posted here, with a 100 ms delay, so the indicator change below
        // still shows briefly before the dialog closes.
        dismissDialogFragment();
        // The cancel button matches no case, so mInfo keeps its earlier values, but the listener
        // below is still called with it. Callers can tell a cancel apart by view.getId().
        switch (view.getId()) {
            case R.id.mty_device_settings_High_rl:
                mInfo.setMotion("High");
                mInfo.setValue("highest");
                showSelect(0);
                mInfo.setSelectPosition(0);
                break;
            case R.id.mty_device_settings_Medium_rl:
                mInfo.setMotion("Medium");
                mInfo.setValue("normal");
                showSelect(1);
                mInfo.setSelectPosition(1);
                break;
            case R.id.mty_device_settings_Low_rl:
                mInfo.setMotion("Low");
                mInfo.setValue("lowest");
                showSelect(2);
                mInfo.setSelectPosition(2);
                break;
        }
        if (mClickListener != null) {
            mClickListener.onClick(view, mInfo);
        }
    }


    /**
     * 关闭Dialog
     */
    private void dismissDialogFragment() {
        // The Handler is bound to the looper of the calling thread, which is the main thread here
        // because clicks are delivered there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }


    /**
     * Carries the current choice into the dialog and back out. motion holds the label (High,
     * Medium or Low), value holds a second string per level (highest, normal or lowest), and
     * selectPosition holds the index 0 to 2 that drives showSelect. This dialog never reads or
     * writes isSelect.
     */
    public static class MTYDeviceMotionInfo implements Serializable {

        private String motion;
        private String value;
        private boolean isSelect;  //是否处于选择状态
        private int selectPosition;  //选择的哪个

        public int getSelectPosition() {
            return selectPosition;
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getMotion() {
            return motion;
        }

        public void setMotion(String motion) {
            this.motion = motion;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean getSelect() {
            return isSelect;
        }

    }

    public interface onClickListener {
        void onClick(View view, MTYDeviceMotionInfo info);
    }
}
