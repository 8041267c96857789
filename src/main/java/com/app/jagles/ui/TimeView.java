/*
 * Builds a playback time panel by inflating a layout found by name, then wiring up its time bar,
 * label, time texts, play button and two progress bars. The shown time is kept in mNowCalendar.
 * setNowTime updates it, the main text, the time bar's current time and the two side labels 30
 * minutes either side. Time bar events come back through the two callbacks this view implements: a
 * move sets a new shown time, and a pick is forwarded to the OnTimeBarSlide listener. Clicks on
 * the play button and label go to their optional listeners, and a play click also runs a short
 * upward animation.
 */
package com.app.jagles.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class TimeView extends RelativeLayout implements
        View.OnClickListener, TimeBar.TimePickedCallBack, TimeBar.OnActionMoveCallback {
    private ImageButton playButton;
    private PlayOnClickListener mPlayOnClickListener;
    private TextView mLabelTextView;
    private TextView mNowTimeTextView;

    /**
     * Each listener stays null until its setter is called, and every use checks for null first.
     */
    private OnTimeBarSlide mOnTimeBarSlide;
    private OnLabelTimeViewClick mOnLabelTimeViewClick;
    private TimeBar mTimeBar;
    private final Context mContext;
    private RelativeLayout mRelativeLayout;
    /**
     * Copy of the last time passed to setNowTime. init sets it, so it is not null after
     * construction.
     */
    private Calendar mNowCalendar;
    private TextView timeTextView_1;
    private TextView timeTextView_2;
    private ProgressBar mProgressBar_1;
    private ProgressBar mProgressBar_2;
    private AnimationSet mAnimationSet;
    private TranslateAnimation mTranslateAnimation_1;
    private TranslateAnimation mTranslateAnimation_2;

    public TimeView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TimeView(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        init();
    }

    private void init() {

        // Resources are looked up by name at run time, so the layout and every id below must exist
        // in the app package under exactly these names.
        Resources res = mContext.getResources();
        String packageName = mContext.getPackageName();
        // The cast requires an Activity context. Inflating with a null root means the layout
        // root's own size attributes are not applied, and addView then gives it this
        // RelativeLayout's default params.
        mRelativeLayout = (RelativeLayout) ((Activity) mContext)
                .getLayoutInflater().inflate(
                        res.getIdentifier("timeview", "layout", packageName),
                        null);
        addView(mRelativeLayout);

        // The timebar id must name a TimeBar. Registering this view for both callbacks routes
        // picks to onTimePickedCallback and moves to onActionMove.
        mTimeBar = (TimeBar) mRelativeLayout.findViewById(res.getIdentifier(
                "timebar", "id", packageName));
        mTimeBar.setTimeBarCallback(this);
        mTimeBar.setOnActionMoveCallback(this);
        mLabelTextView = (TextView) mRelativeLayout.findViewById(res
                .getIdentifier("labelview", "id", packageName));
        mLabelTextView.setOnClickListener(this);

        mNowTimeTextView = (TextView) mRelativeLayout.findViewById(res
                .getIdentifier("timetext", "id", packageName));

        timeTextView_1 = (TextView) mRelativeLayout.findViewById(res
                .getIdentifier("textView1", "id", packageName));

        timeTextView_2 = (TextView) mRelativeLayout.findViewById(res
                .getIdentifier("textView2", "id", packageName));

        playButton = (ImageButton) mRelativeLayout.findViewById(res
                .getIdentifier("imageButton1", "id", packageName));
        mProgressBar_1 = (ProgressBar) mRelativeLayout.findViewById(res
                .getIdentifier("progressBar1", "id", packageName));
        mProgressBar_2 = (ProgressBar) mRelativeLayout.findViewById(res
                .getIdentifier("progressBar2", "id", packageName));
        // Play button and label clicks both arrive in onClick, which tells them apart by id.
        playButton.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        // setNowTime moves the calendar forward by half an hour
        setNowTime(calendar);

        // leftTime is taken from the stored shown time, so with a clock of 12:00 the labels are
        // 11:30 and 12:30.
        long leftTime = mNowCalendar.getTimeInMillis() - 30 * 60 * 1000;

        long rightTime = leftTime + 60 * 60 * 1000;
        calendar.setTimeInMillis(leftTime);
        setLeftTimeText(calendar);
        calendar.setTimeInMillis(rightTime);
        setRightTimeText(calendar);

        // Both shifts are measured against the view's own height: the first ends 20% up, the
        // second 20% down.
        mTranslateAnimation_1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                -0.2F);
        mTranslateAnimation_2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0.2F);
        // Only the upward shift is given a duration and repeat count and added to the set that
        // onClick plays on the play button.
        mTranslateAnimation_1.setDuration(1000);
        mTranslateAnimation_1.setRepeatCount(2);
        mAnimationSet = new AnimationSet(true);
        mAnimationSet.addAnimation(mTranslateAnimation_1);

    }

    public void setLabelText(String txt) {
        mLabelTextView.setText(txt);
    }

    public void setNowTimeText(String txt) {
        mNowTimeTextView.setText(txt);
    }

    public void setNowTime(Calendar calendar) {

        // Keeps a copy of the caller's calendar. The lines below move the caller's object, so on
        // return it holds the shown time plus 30 minutes.
        mNowCalendar = (Calendar) calendar.clone();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The main time text is formatted in the default time zone, as the side labels are.
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        String time = simpleDateFormat.format(calendar.getTime());
        mNowTimeTextView.setText(time);
        // The time bar receives the stored copy's millis, which equal the shown time.
        mTimeBar.setCurrentTime(mNowCalendar.getTimeInMillis());
        // With a shown time of 10:00:00, leftTime is 09:30:00. rightTime is read after calendar
        // has moved to leftTime, so adding an hour gives 10:30:00.
        long leftTime = calendar.getTimeInMillis() - 30 * 60 * 1000;
        calendar.setTimeInMillis(leftTime);

        long rightTime = calendar.getTimeInMillis() + 60 * 60 * 1000;
        calendar.setTimeInMillis(leftTime);
        setLeftTimeText(calendar);
        calendar.setTimeInMillis(rightTime);
        setRightTimeText(calendar);

    }

    /**
     * Returns the stored calendar itself, not a copy, so changing it changes what this view holds
     * until the next setNowTime.
     */
    public Calendar getNowTime() {
        return mNowCalendar;
    }

    /**
     * Gives the text as displayed, in yyyy-MM-dd HH:mm:ss form, since init has already run
     * setNowTime.
     */
    public String getNowTimeText() {
        return mNowTimeTextView.getText().toString();
    }

    public void showProgressBar() {
        mProgressBar_1.setVisibility(View.VISIBLE);
        mProgressBar_2.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the bars' layout space, so the surrounding views do not shift when they are
     * hidden.
     */
    public void hideProgressBar() {
        mProgressBar_1.setVisibility(View.INVISIBLE);
        mProgressBar_2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setBackgroundColor(int color) {

        // Colors the inflated layout root rather than this view, whose own background is left
        // untouched.
        mRelativeLayout.setBackgroundColor(color);

    }

    public void setPlayButtonBackImg(boolean startIsSuccess) {

    }

    public void setTrigonColor(int color) {

    }

    public void setTimeBarLineColor(int color) {

    }

    /**
     * Applies to the label and both side labels as well as the main time text.
     */
    public void setNowTimeTextColor(int color) {
        mLabelTextView.setTextColor(color);
        mNowTimeTextView.setTextColor(color);
        timeTextView_1.setTextColor(color);
        timeTextView_2.setTextColor(color);

    }

    public void setLeftTimeText(Calendar calendar) {
        // Side labels show only hours, minutes and seconds on a 24-hour clock, so a window
        // crossing midnight shows, for example, 23:45:00 and 00:15:00 with no date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String time = simpleDateFormat.format(calendar.getTime());
        timeTextView_1.setText(time);
    }

    public void setRightTimeText(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String time = simpleDateFormat.format(calendar.getTime());
        timeTextView_2.setText(time);
    }

    public void addFileInfoList(List<FileInfo> fileInfoList) {
        mTimeBar.addFileInfoList(fileInfoList);
    }

    public void resetTimeBar() {
        mTimeBar.reset();
    }

    public void setTimeBarHeight(int height) {

        // LayoutParams resolves to RelativeLayout.LayoutParams here. The new params replace any
        // width, rules and margins from the layout file, keeping the bar full width at the given
        // pixel height along the bottom.
        LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        mTimeBar.setLayoutParams(params);
    }

    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public void setPlayButtonHeightAndWidth(int width, int height) {
        // Arguments go width first, then height, despite the method name. The button is centered
        // horizontally above the time bar, and its other layout rules from the file are dropped.
        LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams(
                width, height));
        params.addRule(CENTER_HORIZONTAL, 1);

        params.addRule(RelativeLayout.ABOVE, mTimeBar.getId());
        playButton.setLayoutParams(params);

    }

    public void setFileInFoColor(int color) {
        mTimeBar.setFileInfoColor(color);
    }

    @Override
    public void onClick(View v) {
        // The animation plays whether or not a listener is set, and it starts only after the
        // listener returns.
        if (v.getId() == playButton.getId()) {
            if (mPlayOnClickListener != null) {
                mPlayOnClickListener.playOnClick(v);
            }
            playButton.startAnimation(mAnimationSet);
        }
        if (v.getId() == mLabelTextView.getId()) {
            if (mOnLabelTimeViewClick != null) {
                mOnLabelTimeViewClick.onLabeTimeViewClick(v);
            }
        }
    }

    public void setPlayOnClickListener(PlayOnClickListener playOnClickListener) {
        this.mPlayOnClickListener = playOnClickListener;
    }

    public void setOnTimeBarSlide(OnTimeBarSlide onTimeBarSlide) {
        this.mOnTimeBarSlide = onTimeBarSlide;

    }

    public void setOnLabelTimeViewClick(
            OnLabelTimeViewClick onLabelTimeViewClick) {
        this.mOnLabelTimeViewClick = onLabelTimeViewClick;

    }

    /**
     * Notified on a play button click, before the button's animation starts.
     */
    public static interface PlayOnClickListener {

        public void playOnClick(View v);
    }

    /**
     * Receives the third value of each time bar pick.
     */
    public static interface OnTimeBarSlide {

        public void onTimeBarSlide(long time);
    }

    /**
     * Notified when the label text view is clicked.
     */
    public static interface OnLabelTimeViewClick {

        public void onLabeTimeViewClick(View v);
    }

    @Override
    public void onTimePickedCallback(long arg0, long arg1, long arg2) {
        // Only the third value is forwarded. With no listener set, picks are ignored.
        if (mOnTimeBarSlide != null) {
            mOnTimeBarSlide.onTimeBarSlide(arg2);
        }
    }

    @Override
    public void onActionMove(long arg0, long arg1, long leftOrRight) {

        // A new calendar is used each time because setNowTime moves the one it receives.
        Calendar calendar = Calendar.getInstance();
        // The third value becomes the shown time, so the main text, stored calendar and time bar
        // all follow it.
        calendar.setTimeInMillis(leftOrRight);
        setNowTime(calendar);

        calendar = Calendar.getInstance();
        // The labels end up 30 minutes either side of that time: 08:00:00 gives 07:30:00 and
        // 08:30:00, the same values setNowTime produces.
        calendar.setTimeInMillis(leftOrRight - 30 * 60 * 1000);
        setLeftTimeText(calendar);

        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(leftOrRight + 30 * 60 * 1000);
        setRightTimeText(calendar);

    }

}
