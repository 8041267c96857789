/*
 * A bottom sheet for choosing one area: left, right, or left and right. getInstance puts an
 * MTYPIRAreaInfo into the fragment arguments. onCreateView inflates the layout, binds the views
 * and reads the info back, then shows the check mark at its selectPosition. Tapping a row rewrites
 * the info's flags, label and position, schedules dismissal 100ms later, and passes the same info
 * object to the listener. Cancel follows the same path but leaves the info unchanged.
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

public class MTYDeviceAreaDialogFragment extends BottomDialogFragment {
    /**
     * Argument-bundle key for the serialized area info.
     */
    private static final String MTY_DEVICE_INFO = "MY_DEVICE_INFO";

    /**
     * The order of the ids sets the list indices that showSelect and selectPosition use: 0 for
     * left, 1 for right and 2 for left and right.
     */
    @BindViews({R.id.mty_left_iv, R.id.mty_right_iv, R.id.mty_right_and_left_iv})
    List<ImageView> mSelectIvs;
    private MTYPIRAreaInfo mInfo;

    private onClickListener mClickListener;
    private View mContentView;

    public static MTYDeviceAreaDialogFragment getInstance(MTYPIRAreaInfo info) {
        MTYDeviceAreaDialogFragment dialogFragment = new MTYDeviceAreaDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MTY_DEVICE_INFO, info);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the bottom-slide animation on the dialog's window before the view is returned.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_fragment_bottom_default;
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.mty_pir_area_bottom, null);
        ButterKnife.bind(this, mContentView);
        initViews();
        return mContentView;
    }

    private void initViews() {
        // Requires the fragment to be created through getInstance. Otherwise getArguments() is
        // null and this line throws.
        mInfo = (MTYPIRAreaInfo) getArguments().getSerializable(MTY_DEVICE_INFO);
        showSelect(mInfo.getSelectPosition());
    }

    /**
     * Shows only the icon at position and hides the others with INVISIBLE, so the rows keep their
     * size. A position outside 0 to 2 hides all three icons.
     */
    private void showSelect(int position) {
        for (int i = 0; i < mSelectIvs.size(); i++) {
            if (i == position) {
                mSelectIvs.get(i).setVisibility(View.VISIBLE);
            } else {
                mSelectIvs.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.mty_device_settings_left_rl, R.id.mty_device_settings_right_and_left_rl, R.id.mty_device_settings_right_rl, R.id.dialog_fragment_cancel_btn})
    void onDialogClick(View view) {
        switch (view.getId()) {
            case R.id.mty_device_settings_left_rl:
                // Left sets leftValue to 1 and the other two to 0. Right sets only rightValue to
                // 1. Both sets all three to 1.
                mInfo.setShow("Left");
                mInfo.setLeftValue(1);
                mInfo.setRightValue(0);
                mInfo.setLeftAndRightValue(0);
                showSelect(0);
                mInfo.setSelectPosition(0);
                break;
            case R.id.mty_device_settings_right_rl:
                mInfo.setShow("Right");
                mInfo.setLeftValue(0);
                mInfo.setRightValue(1);
                mInfo.setLeftAndRightValue(0);
                showSelect(1);
                mInfo.setSelectPosition(1);
                break;
            case R.id.mty_device_settings_right_and_left_rl:
                mInfo.setShow("Left and Right");
                mInfo.setLeftValue(1);
                mInfo.setRightValue(1);
                mInfo.setLeftAndRightValue(1);
                showSelect(2);
                mInfo.setSelectPosition(2);
                break;
            default:
                break;
        }
        // Dismissal is posted, so the listener below runs first, while the fragment is still
        // showing the updated check mark.
        dismissDialogFragment();
        if (mClickListener != null) {
            // Cancel also reaches this call, with mInfo unchanged, so the listener has to use
            // view.getId() to tell cancel apart from a choice.
            mClickListener.onClick(view, mInfo);
        }
    }

    private void dismissDialogFragment() {
        // The Handler is created on the calling thread's looper, here the click thread, and
        // dismiss runs 100ms later on that looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }

    public void setOnClickListener(onClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface onClickListener {
        void onClick(View view, MTYPIRAreaInfo info);
    }

    /**
     * Serializable so it can be stored in the argument Bundle. This fragment never reads or writes
     * isSelect.
     */
    public static class MTYPIRAreaInfo implements Serializable {

        private int leftValue;
        private int rightValue;
        private int leftAndRightValue;
        private boolean isSelect;
        private String show;
        /**
         * Index into mSelectIvs that showSelect uses to choose the visible check mark.
         */
        private int selectPosition;

        public int getSelectPosition() {
            return selectPosition;
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getLeftValue() {
            return leftValue;
        }

        public void setLeftValue(int leftValue) {
            this.leftValue = leftValue;
        }

        public int getRightValue() {
            return rightValue;
        }

        public void setRightValue(int rightValue) {
            this.rightValue = rightValue;
        }

        public int getLeftAndRightValue() {
            return leftAndRightValue;
        }

        public void setLeftAndRightValue(int leftAndRightValue) {
            this.leftAndRightValue = leftAndRightValue;
        }
    }
}
