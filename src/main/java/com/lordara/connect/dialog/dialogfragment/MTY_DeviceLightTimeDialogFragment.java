/*
 * Presents a bottom dialog with a minutes wheel and a seconds wheel, each from 0 to 59, and
 * returns the chosen duration in seconds. The caller may call setPosition before the dialog
 * resumes, and onResume then turns both wheels to those positions and sets the running values to
 * match. The wheel listeners keep mMinTime and mSecTime in step with scrolling. Save passes
 * mMinTime * 60 + mSecTime to the OnDialogItemClickListener and then dismisses, while Cancel only
 * dismisses.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.dialog.dialogfragment.BottomDialogFragment;
import com.lordara.connect.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/* 设备灯光时间设置 */
public class MTY_DeviceLightTimeDialogFragment extends BottomDialogFragment {

    public static final String TAG = "LightTimeDialogFragment";

    public static final String MTY_DEVICE_INFO = "MTY_DEVICE_INFO";
    private OnDialogItemClickListener mListener;
    private View mContentView;
    @BindView(R.id.min_loopView)
    LoopView mMinLoopView;
    @BindView(R.id.sec_loopView)
    LoopView mSecLoopView;

 /**
  * Index i holds the label for the number i, for example index 7 holds 7 min; the listeners parse
  * the number back out of the label.
  */
 List<String> tmpMins;
    List<String> tmpSecs;


    /**
     * The wheel listeners and onResume change these two values. Save combines them into seconds.
     */
    private int mMinTime = 0;                //min
    private int mSecTime = 0;                //sec

    /**
     * Wheel positions requested through setPosition and applied in onResume; both stay 0 if
     * setPosition is never called.
     */
    private int mMinPos;
    private int mSecondPos;

    public static MTY_DeviceLightTimeDialogFragment getInstance(LightingTimeInfo settingsBean) {
        MTY_DeviceLightTimeDialogFragment fragment = new MTY_DeviceLightTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MTY_DEVICE_INFO, settingsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_fragment_bottom_default;
        mContentView = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.mty_dialog_lightling_time_bottom, null);
        ButterKnife.bind(this, mContentView);
        // initData runs before initViews, so both wheels already hold their 60 labels when the
        // listeners start reading them.
        initData();
        initViews();
        return mContentView;
    }
    private void initData() {

        tmpMins = new ArrayList<>();
        tmpSecs = new ArrayList<>();

        // Builds 60 entries per wheel, 0 to 59, which matches the range that setPosition accepts.
        for (int i = 0; i < 60; i++) {
            tmpMins.add(i + " min");
            tmpSecs.add(i + " sec");
        }


        mMinLoopView.setItems(tmpMins);
        mSecLoopView.setItems(tmpSecs);
        // Start on the first item; onResume later moves both wheels to mMinPos and mSecondPos.
        mMinLoopView.setInitPosition(0);
        mSecLoopView.setInitPosition(0);
    }

    private void initViews() {

        mMinLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Log.d(TAG, "onItemSelected: ---->" +index+"\t"+tmpMins.get(index));
                try {
                    // Splitting "12 min" on the space gives "12", which parses to 12. A failed
                    // parse is only printed, and mMinTime keeps its previous value.
                    String[] split = tmpMins.get(index).split(" ");
                    mMinTime = Integer.parseInt(split[0]);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        mSecLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Log.d(TAG, "onItemSelected: ------->" +index+"\t"+tmpSecs.get(index));
                try {
                    // Works like the minutes wheel: "45 sec" yields 45, and a failure leaves
                    // mSecTime unchanged.
                    String[] split = tmpSecs.get(index).split(" ");
                    mSecTime = Integer.parseInt(split[0]);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 设置
     *
     * @param secondPosition 秒 位置.
     */
    public void setPosition( int minitorsPosition,int secondPosition) {
        // A value outside 0 to 59 is ignored and the earlier position stays. For example,
        // setPosition(75, 30) changes only the seconds.
        if (minitorsPosition >= 0 && minitorsPosition < 60) {
            mMinPos =minitorsPosition;
        }
        if (secondPosition >= 0 && secondPosition < 60) {
            mSecondPos = secondPosition;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the dialog resets both wheels and both times to
        // the stored positions and drops any unsaved scrolling.
        mMinLoopView.setCurrentPosition(mMinPos);
        mSecLoopView.setCurrentPosition(mSecondPos);
        mMinTime = mMinPos;
        mSecTime = mSecondPos;
    }

    @OnClick(R.id.cancel_tv)
    void onClickCancel(View view) {
        dismiss();
    }

    @OnClick(R.id.save_tv)
    void onClickSave(View view) {
        if (mListener != null) {
            // Converts to seconds: 2 min and 30 sec give 2 * 60 + 30 = 150, and the largest
            // possible result is 59 * 60 + 59 = 3599.
            mListener.onItemClick(view,(mMinTime * 60)+mSecTime);
        }
        // Dismisses even when no listener is set, in which case the chosen time is not passed
        // anywhere.
        dismiss();
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        mListener = listener;
    }

    public interface OnDialogItemClickListener {
        /**
         * select receives the total in seconds computed by onClickSave, not a wheel index.
         */
        void onItemClick(View view, int select);
    }

    /**
     * Holds a single int and is what getInstance puts into the arguments bundle, which is why it
     * implements Serializable.
     */
    public static class LightingTimeInfo implements Serializable {

    private  int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
