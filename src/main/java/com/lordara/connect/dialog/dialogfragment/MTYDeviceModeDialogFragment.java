/*
 * A bottom sheet for choosing a recording mode: motion or continuous. getInstance stores an
 * MTYDeviceModeInfo in the arguments, and onCreateView inflates the layout, binds the views and
 * shows the check mark at the stored selectPosition. A row tap updates the info's label, value and
 * position, schedules dismissal 100ms later, and then hands the same info object to the listener.
 * Cancel skips the update but still dismisses the sheet and notifies the listener.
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

public class MTYDeviceModeDialogFragment extends BottomDialogFragment {
    /**
     * The key string matches the one in the area fragment, which causes no clash because each
     * fragment has its own argument Bundle.
     */
    private static final String MTY_DEVICE_INFO = "MY_DEVICE_INFO";

    /**
     * Index 0 is the motion icon and index 1 is the continuous icon, which matches the positions
     * stored by onDialogClick.
     */
    @BindViews({R.id.mty_motion_iv, R.id.mty_continuous_iv})
    List<ImageView> mSelectIvs;
    private MTYDeviceModeInfo mInfo;

    private onClickListener mClickListener;
    private View mContentView;

    public static MTYDeviceModeDialogFragment getInstance(MTYDeviceModeInfo stateInfo) {
        MTYDeviceModeDialogFragment dialogFragment = new MTYDeviceModeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MTY_DEVICE_INFO, stateInfo);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window animation is set before the view is returned so that the sheet slides in
        // using the bottom style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_fragment_bottom_default;
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.mty_record_mode_bottom, null);
        ButterKnife.bind(this, mContentView);
        initViews();
        return mContentView;
    }

    private void initViews() {
        // Throws if the fragment was not created through getInstance, because getArguments() would
        // then be null.
        mInfo = (MTYDeviceModeInfo) getArguments().getSerializable(MTY_DEVICE_INFO);
        showSelect(mInfo.getSelectPosition());
    }

    /**
     * Any position other than 0 or 1 leaves both icons INVISIBLE. INVISIBLE rather than GONE keeps
     * the row layout stable.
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

    @OnClick({R.id.mty_device_settings_Motion_rl, R.id.mty_device_settings_Continuous_rl, R.id.dialog_fragment_cancel_btn})
    void onDialogClick(View view) {
        switch (view.getId()) {
            case R.id.mty_device_settings_Motion_rl:
                mInfo.setShow("Motion");
                // The stored value differs from the shown label for one row: Continuous stores
                // "timing", while Motion stores "motion".
                mInfo.setValue("motion");
                showSelect(0);
                mInfo.setSelectPosition(0);
                break;
            case R.id.mty_device_settings_Continuous_rl:
                mInfo.setShow("Continuous");
                mInfo.setValue("timing");
                showSelect(1);
                mInfo.setSelectPosition(1);
                break;
            default:
                break;
        }
        // Dismissal is delayed by 100ms, so the listener below runs before the sheet closes.
        dismissDialogFragment();
        if (mClickListener != null) {
            // For cancel the listener receives mInfo unchanged and has to check view.getId() to
            // detect it.
            mClickListener.onClick(view, mInfo);
        }
    }

    private void dismissDialogFragment() {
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
        void onClick(View view, MTYDeviceModeInfo info);
    }

    /**
     * Serializable so it can be passed through the fragment's argument Bundle. isSelect is not
     * used by this fragment.
     */
    public static class MTYDeviceModeInfo implements Serializable {

        /**
         * The mode string written on selection, either "motion" or "timing", and kept separate
         * from the label in show.
         */
        private String value;
        private boolean isSelect;
        private String show;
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

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
