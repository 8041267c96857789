/*
 * Shows a full-screen dialog with two light controls for one entry of a caller-supplied list: a
 * card that slides down or back up when tapped, and a motion toggle. The list is read at index 1
 * for the card and at index 2 for the toggle, with 0 meaning off, so setLightControl must supply
 * at least three elements before onResume. Half a second after onResume, updateUI moves the card
 * and the toggle to match the list. User changes that differ from the list are reported through
 * OnOperateCallbackListener with the same list and index, and this class never modifies that list.
 */
package com.lordara.connect.v3.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.dialog.dialogfragment.BaseDialogFragment;
import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.app.jalibrary.utils.DisplayMetricsUtil;
import com.lordara.connect.R;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.List;

public class NVRLightDialogFragment extends BaseDialogFragment {
    private static final String TAG = "LightDialogFragment";
    private View mRootView;
    private Context mContext;



    @BindView(R.id.dialog_light_iv)
    ImageView mDialogLightIv;
    @BindView(R.id.dialog_light_tv)
    TextView mDialogLightTv;
    @BindView(R.id.dialog_light_bg_card_view)
    CardView mLightBgCardView;
    @BindView(R.id.dialog_light_scroll_card_view)
    CardView mLightScrollCardView;
    @BindView(R.id.dialog_motion_light_iv)
    ImageView mMotionLightIv;
    @BindView(R.id.dialog_motion_light_tbn)
    JAToggleButton mMotionLightTbn;

    /**
     * True while the card sits in its moved-down position, which the code shows as the light being
     * off.
     */
    private boolean isCardViewDown = false;
    /**
     * Slide span in pixels, set in initView from 250 dp; the moved-down position is computed from
     * half of it.
     */
    private int MAX_CARD_VIEW_HEIGHT = 0;
    
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            
        }
    };

    /**
     * The card's resting Y, captured on the first scroll; 0 means it has not been captured yet.
     */
    private float mCurrentScrollCardViewY = 0f;
    private DeviceInfo mDeviceInfo;
    private List<Integer> mLightControlList;
    private int mIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.v3_dialog_fragment_nvr_light,null);
        ButterKnife.bind(this,mRootView);
        initView();
        return mRootView;
    }

    private void updateUI() {
        // A list value of 0 at index 1 while the card is still up means the card must move down.
        // After that move the card matches the list, so the check in onClickScroll stops it from
        // calling the listener.
        if (mLightControlList.get(1)==0 && !isCardViewDown){
            onClickScroll(null);
        }
        // If setChecked fires the change listener, that listener returns early because the new
        // state equals the list value.
        mMotionLightTbn.setChecked(mLightControlList.get(2)==0?false:true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ---->");
        // updateUI reads mLightControlList, so setLightControl must have run by the time this
        // posted task fires.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUI();
            }
        },500);

    }

    private void initView() {
        MAX_CARD_VIEW_HEIGHT = DisplayMetricsUtil.dp2px(mContext,250);
        isCardViewDown = false;

        mMotionLightTbn.setOnCheckedChangeListener(new JAToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(JAToggleButton button, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: ----->" + isChecked);
                if (isChecked) {
                    mMotionLightIv.setImageResource(R.mipmap.v3_motion_on);
                } else {
                    mMotionLightIv.setImageResource(R.mipmap.v3_motion_off);
                }
                // Returns when the toggle already agrees with index 2 of the list (1 with checked,
                // 0 with unchecked), so only a change away from the list value reaches the
                // listener. The icon is updated either way.
                if (mLightControlList.get(2)==1 && isChecked ||
                        mLightControlList.get(2)==0 && !isChecked) {
                    return;
                }
                if (mListener != null) {
                    mListener.onOperaCallback(mLightControlList,mIndex);
                }
            }
        });
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
    }

    public void setLightControl(List<Integer> lightControl,int index) {
        this.mLightControlList = lightControl;
        this.mIndex = index;
    }

    public interface OnOperateCallbackListener {
        void onOperaCallback(List<Integer> lightControl,int index);
    }

    private OnOperateCallbackListener mListener;

    public void setOnOperateCallbackListener(OnOperateCallbackListener listener) {
        this.mListener = listener;
    }

    @OnClick({R.id.dialog_light_scroll_card_view})
    void onClickScroll(View v) {
        // If getY returns 0, this stays at 0 and is read again on the next call.
        if (mCurrentScrollCardViewY == 0f) {
            mCurrentScrollCardViewY = mLightScrollCardView.getY();
        }
        if (isCardViewDown) {

            // Moving up animates translationY from the card's current Y back to 0.
            float y = mLightScrollCardView.getY();
            Log.d(TAG, "onClickScroll: ------->  " + y + "\t" + mCurrentScrollCardViewY);
            cardViewMore(mLightScrollCardView,y, 0f);
        } else {
            // Moving down animates translationY from the resting Y to MAX_CARD_VIEW_HEIGHT/2 minus
            // that Y, where the halving is integer division. With a span of 500 px and a resting Y
            // of 40, the card animates from 40 to 210.
            cardViewMore(mLightScrollCardView,mCurrentScrollCardViewY, (MAX_CARD_VIEW_HEIGHT/2 - mCurrentScrollCardViewY));
        }
        // Flipped before the animation ends, so onAnimationEnd sees the new state when it picks
        // the icon.
        isCardViewDown = !isCardViewDown;


        // The listener is called only when the new card position disagrees with index 1 of the
        // list; card up with 1, or card down with 0, means nothing changed.
        if (mLightControlList.get(1)==1 && !isCardViewDown ||
                mLightControlList.get(1)==0 && isCardViewDown) {
            return;
        }
        if (mListener != null) {
            mListener.onOperaCallback(mLightControlList,mIndex);
        }
    }

    /**
     * Animates translationY over 200 ms from start to end. When it finishes, the light icon shows
     * off if the card is down and on if it is up.
     */
    private void cardViewMore(View view,float start,float end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"translationY",start,end);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "onAnimationEnd: ----->\t" + isCardViewDown + "\t");
                if (isCardViewDown) {
                    mDialogLightIv.setImageResource(R.mipmap.v3_light_new_off);
                } else {
                    mDialogLightIv.setImageResource(R.mipmap.v3_light_new_on);
                }
            }
        });
        objectAnimator.start();
    }

    @OnClick({R.id.dialog_cancel_tv})
    void onClickView(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        // Set geometry and background for the dialog
        ViewGroup.LayoutParams params = win.getAttributes();
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) params;
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(p);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
