/*
 * Lets the user pick a live video quality of Auto, HD or SD from a bottom sheet. getInstance
 * stores a MyDeviceDialogInfo in the arguments, and on view creation its qualityStr decides which
 * check mark is shown. A tap on a quality row schedules dismissal. Then, unless the network state
 * is NO_NETWORK, it moves the check mark, writes the new quality into the info and hands it to the
 * OnClickListener; with no network a toast is shown instead. Cancel taps only close the sheet.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.app.jalibrary.ui.dialog.dialogfragment.BottomDialogFragment;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.vrcam.network.NetworkStateManager;

import java.io.Serializable;
import java.util.List;

public class MTY_LiveQualityDialogFragment extends BottomDialogFragment {

    private static String TAG = "";
    public static final String MY_DEVICE_INFO = "MY_DEVICE_INFO";
    /**
     * The order must match mItemView's bound order of auto, HD and SD, because onClickSelectItem
     * pairs the two by index; these strings are also the values handleDialogClick stores.
     */
    private static final String[] LIVE_SELECT = {"Auto", "HD", "SD"};

    @BindViews({R.id.mty_auto_iv, R.id.mty_hd_iv, R.id.mty_sd_iv})
    List<ImageView> mItemView;

    private View mContentView;

    public static MTY_LiveQualityDialogFragment getInstance(MyDeviceDialogInfo info) {
        MTY_LiveQualityDialogFragment fragment = new MTY_LiveQualityDialogFragment();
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
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.mty_dialog_fragment_live_quality, null);
        ButterKnife.bind(this, mContentView);
        initViews();

        return mContentView;
    }

    private void initViews() {
        mInfo = (MyDeviceDialogInfo) getArguments().getSerializable(MY_DEVICE_INFO);
        // Marks the current quality; a null or unknown qualityStr hides all three marks.
        onClickSelectItem(mInfo.getQualityStr());
    }

    private void onClickSelectItem(String itemSelect) {
        // At most one mark is VISIBLE, and the rest are INVISIBLE, so they keep their space.
        // Example: "HD" makes index 0 INVISIBLE, 1 VISIBLE and 2 INVISIBLE.
        for (int i = 0; i < LIVE_SELECT.length; i++) {
            mItemView.get(i).setVisibility(LIVE_SELECT[i].equals(itemSelect) ? View.VISIBLE : View.INVISIBLE);
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Optional
    @OnClick({R.id.mty_dialog_auto_ll, R.id.mty_dialog_HD_ll, R.id.mty_dialog_SD_ll, R.id.dialog_fragment_cancel_btn, R.id.mty_dialog_cancel_ll})
    void onDialogClick(View view) {
        handleDialogClick(view);
    }

    private void handleDialogClick(View view) {
        // Dismissal is posted before the id check, so every tap, cancel included, closes the sheet
        // 100 ms later, even when the toast path runs.
        dismissDialogFragment();
        String qualityStr = null;
        // Both cancel ids fall to default and leave qualityStr null, so nothing after the switch
        // runs for them.
        switch (view.getId()) {
            case R.id.mty_dialog_HD_ll:
                qualityStr = "HD";
                break;
            case R.id.mty_dialog_SD_ll:
                qualityStr = "SD";
                break;
            case R.id.mty_dialog_auto_ll:
                qualityStr = "Auto";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(qualityStr)) {
            if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                JAToast.show(getActivity(), R.string.mty_network_poor);
            } else {
                onClickSelectItem(qualityStr);
                // setQualityStr sits inside this check, so without a listener the check mark moves
                // but mInfo keeps the old quality.
                if (mOnClickListener != null) {
                    mInfo.setQualityStr(qualityStr);
                    mOnClickListener.onClick(view, mInfo);
                }

            }
        }
    }

    private void dismissDialogFragment() {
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
     * Only qualityStr is read or written in this file; itemSelect and inHomeModeTBtn pass through
     * unchanged.
     */
    public static class MyDeviceDialogInfo implements Serializable {

        private String itemSelect;
        private String qualityStr;
        private boolean inHomeModeTBtn;

        public String getItemSelect() {
            return itemSelect;
        }

        public void setItemSelect(String itemSelect) {
            this.itemSelect = itemSelect;
        }

        public String getQualityStr() {
            return qualityStr;
        }

        public void setQualityStr(String qualityStr) {
            this.qualityStr = qualityStr;
        }

        public boolean isInHomeModeTBtn() {
            return inHomeModeTBtn;
        }

        public void setInHomeModeTBtn(boolean inHomeModeTBtn) {
            this.inHomeModeTBtn = inHomeModeTBtn;
        }
    }

}
