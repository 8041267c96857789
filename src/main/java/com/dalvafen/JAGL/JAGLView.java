/*
 * Hosts a multi-screen OpenGL video surface and turns touch input into renderer commands and
 * listener events. Each query and command goes through JAGLRender with its mGLHandle. Split mode,
 * page, selection and screen count are therefore re-read from the renderer rather than cached
 * here. Touches flow from onTouchEvent to a GestureDetector for one pointer or to a
 * ScaleGestureDetector for several: a fling pages, a double-tap toggles between a split layout and
 * mode 0, and a pinch zooms. Page and layout changes become lists of screen indices to keep, show
 * or hide, which are reported to the GestureListener, and the renderer calls back into
 * onGLPageChanged through GLAnimationCallback.
 */
package com.dalvafen.JAGL;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.dalvafen.JAGL.gles.GLSurfaceViewOrg;
import com.dalvafen.JAGL.listener.CaptureListener;
import com.dalvafen.JAGL.listener.GLAnimationCallback;
import com.dalvafen.JAGL.listener.GestureListener;
import com.dalvafen.JAGL.listener.SurfaceStateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JAGLView extends GLSurfaceViewOrg implements GLAnimationCallback {

    private static final String TAG = "JAGLView";
    /**
     * Created in init from both constructors, so every method here can use it and its handle
     * without a null check.
     */
    private JAGLRender mRender;

    /**
     * Fixed width-to-height ratio applied in onMeasure; it stays 0 until setViewAspect accepts a
     * value of at least 1.
     */
    private float mViewAspect = 0;
    /**
     * Ratio used by onMeasure only when no fixed ratio is set and the offered height exceeds the
     * width.
     */
    private float mSuggestViewAspect = 0;
    private final GestureDetector mGesDetector;
    private final ScaleGestureDetector mScaleGestureDetector;
    private GestureListener mGestureListener;

    /**
     * True while the last event had more than one pointer; it keeps the final up of a pinch from
     * being forwarded to the renderer as a release.
     */
    private boolean mIsDoubleFingerClick;
    /**
     * When set, drag and pinch input is passed through for screens whose display mode is nonzero,
     * a double-tap on such a screen goes to the renderer, and page flings are ignored.
     */
    private boolean mInterceptTouchOnSubScreen;
    private boolean mIsScrollEnabled = true;  //开启/关闭手势滚屏

    /**
     * Set from the zoom value the renderer reports during a pinch on a screen in display mode 0.
     * While it is set, double-tap and setWindowSplitMode first send a wheel step of -100 and clear
     * it, and flings are ignored.
     */
    private boolean mIsBlowUp;

    /**
     * Split mode left by the last double-tap from a split layout, restored by the next double-tap
     * from mode 0. It starts at 0, so a double-tap made before any such exit requests mode 0
     * again.
     */
    private int mLastSplitMode = 0;
    private boolean mDoubleClickEnabled = true; // 开放的双击功能

    /**
     * 分屏模式下NVR分页展示方式
     * 0: 单分屏->1个; 1: 四分屏->4个; 2: 六分屏->6个; 3: 八分屏->8个; 4: 九分屏->9个; 5: 13分屏->13个;
     * 6: 十六分屏->16个;
     */
    private static final int[] SplitScreenCountOfPage = {1, 4, 6, 8, 9, 13, 16};

    /**
     * The detectors are built before init because onTouchEvent feeds one of them on every event.
     */
    public JAGLView(Context context) {
        super(context);
        mGesDetector = new GestureDetector(getContext(), new MyGestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new MyScaleGestureListener());
        init(context);
    }

    public JAGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesDetector = new GestureDetector(getContext(), new MyGestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new MyScaleGestureListener());
        init(context);
    }

    /**
     * Requests a GLES 2 context and creates the renderer. It registers this view as the renderer's
     * animation callback, so page changes come back through onGLPageChanged, and then installs the
     * renderer.
     */
    private void init(Context c) {
        setEGLContextClientVersion(2);
        mRender = new JAGLRender(c);
        mRender.setGLAnimationCallback(this);
        setRenderer(mRender);
    }

    /**
     * Overrides the size only when both dimensions are exact, and the fixed ratio wins. For
     * example, width 1080 with ratio 1.7778 gives height (int) 607.49 = 607. The suggested ratio
     * is used only for a portrait slot such as 1080 by 1920, and every other case falls back to
     * the superclass measurement.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (wSpecMode == MeasureSpec.EXACTLY && hSpecMode == MeasureSpec.EXACTLY) {
            if (mViewAspect >= 1.0f) {
                setMeasuredDimension(wSpecSize, (int) (wSpecSize / mViewAspect));
                return;
            } else if (mSuggestViewAspect >= 1.0f && hSpecSize > wSpecSize) {
                setMeasuredDimension(wSpecSize, (int) (wSpecSize / mSuggestViewAspect));
                return;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * One-finger down and up go straight to the renderer as press and release at integer pixel
     * coordinates, ahead of gesture detection. getAction is not masked, so the down and up events
     * of a second finger never match these cases. The method returns true so the view keeps
     * receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1 && !mIsDoubleFingerClick) {
                    mRender.GLTapOrMouseDown(mRender.mGLHandle, false, (int) event.getX(), (int) event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1 && !mIsDoubleFingerClick) {
                    mRender.GLTapOrMouseUp(mRender.mGLHandle, (int) event.getX(), (int) event.getY());
                }
                break;
            default:
                break;
        }
        // The flag is updated after the switch. An ACTION_UP that follows a two-pointer event
        // therefore still sees it set and is not forwarded, and that same event then clears it.
        if (event.getPointerCount() == 1) {
            mIsDoubleFingerClick = false;
            mGesDetector.onTouchEvent(event);
        } else {
            mIsDoubleFingerClick = true;
            mScaleGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * post runs changePage on the view's message queue rather than on the calling thread. Because
     * no internal flag is passed, the full select-and-notify path runs.
     */
    @Override
    public void onGLPageChanged(final int previous, final int current, final int total) {
        post(new Runnable() {
            @Override
            public void run() {
                changePage(previous, current, total, false);
            }
        });
    }

    @Override
    public void onGLAnimationEnd(int messageType) {
        Log.d(TAG, "onGLAnimationEnd() called with: msgId = [" + messageType + "]");
    }

    /**
     * Accepts only ratios of at least 1 that differ from the current one, and returns whether the
     * ratio changed. The optional first flag asks for a new layout pass; without it the ratio
     * applies at the next measure.
     */
    public boolean setViewAspect(float aspect, boolean... reLayout) {
        if (aspect >= 1 && mViewAspect != aspect) {
            mViewAspect = aspect;
            if (reLayout.length > 0 && reLayout[0]) {
                requestLayout();
            }
            return true;
        }
        return false;
    }

    /**
     * Same rules as setViewAspect, for the portrait-only suggested ratio.
     */
    public boolean setSuggestViewAspect(float aspect, boolean... reLayout) {
        if (aspect >= 1 && mSuggestViewAspect != aspect) {
            mSuggestViewAspect = aspect;
            if (reLayout.length > 0 && reLayout[0]) {
                requestLayout();
            }
            return true;
        }
        return false;
    }

    public void setScrollEnable(boolean isScrollEnable) {
        mIsScrollEnabled = isScrollEnable;
    }

    public void interceptTouchOnSubScreen(boolean intercept) {
        mInterceptTouchOnSubScreen = intercept;
    }

    public boolean isInterceptTouchOnSubScreen() {
        return mInterceptTouchOnSubScreen;
    }

    /**
     * With internal set, as from a fling, only the renderer page moves, forced to render, and no
     * listener is told here. Otherwise the first screen of the new page is selected and the
     * listener gets the shown and hidden index lists. In mode 0 a page holds one screen, so
     * current is itself that index.
     */
    private void changePage(int previous, int current, int total, boolean reverse, boolean... internal) {
        if (internal.length > 0 && internal[0]) {
            setPage(current, reverse, true);
        } else {
            final int mode = getWindowSplitMode();
            final int selectedIndex = (0 == mode) ? current : getFirstScreenIndexOfPage(mode, current);
            selectScreen(selectedIndex);
            handleAfterPageChanged(previous, current, total, mode, selectedIndex);
        }
    }

    /**
     * Builds consecutive index ranges for both pages. Example: mode 1 (4 per page), 10 screens,
     * previous 0, current 2. Page 2 holds the remainder of 2, so the shown list is [8, 9] and the
     * hidden list is [0, 1, 2, 3]. The visibility type is 0 in mode 0 and 3 otherwise, and the
     * visibility report precedes onPageChange.
     */
    private void handleAfterPageChanged(int previous, int current, int total, int mode, int selectedIndex) {
        int screenCount = getScreenCount();

        int pageScreenCount = getVisibleScreenCount(mode, current, screenCount);
        int[] toShowScreenArray = new int[pageScreenCount];

        int previousPageScreenCount = getVisibleScreenCount(mode, previous, screenCount);
        int[] toHideArray = new int[previousPageScreenCount];

        int currentStartIndex = getFirstScreenIndexOfPage(mode, current);
        int previousStartIndex = getFirstScreenIndexOfPage(mode, previous);

        int maxLength = Math.max(pageScreenCount, previousPageScreenCount);
        for (int i = 0; i < maxLength; i++) {
            if (i < pageScreenCount) {
                toShowScreenArray[i] = currentStartIndex + i;
            }
            if (i < previousPageScreenCount) {
                toHideArray[i] = previousStartIndex + i;
            }
        }

        int visibilityChangeType = (mode == 0) ? 0 : 3;
        if (null != mGestureListener) {
            mGestureListener.onScreenVisibilityChanged(visibilityChangeType, null, toShowScreenArray, toHideArray);
            mGestureListener.onPageChange(total, current, mode, selectedIndex);
        }
    }

    /**
     * The renderer must accept the new mode first; if it refuses, nothing is reported and false is
     * returned. An unchanged mode returns true without a report. The change type is 1 when leaving
     * mode 0, 2 when entering it and 3 between two split modes.
     */
    private boolean splitWindow(int oldMode, int oldPage, int oldCurrent, int total, int newMode, boolean... forceRender) {
        if (!mRender.GLSetSplitMode(mRender.mGLHandle, newMode, forceRender.length > 0 && forceRender[0])) {
            return false;
        }

        if (oldMode == newMode) {
            return true;
        }

        int modeChangeType = (oldMode == 0) ? 1 : ((newMode == 0) ? 2 : 3);

        List<Integer> visibleWhenOld = new ArrayList<>();
        List<Integer> visibleCurrent = new ArrayList<>();
        List<Integer> visibleBefore = new ArrayList<>();

        // Read after GLSetSplitMode, so it reflects the page the renderer chose for the new
        // layout.
        int newPage = getPage();

        boolean[] visibleOldArray = getVisibleScreens(oldMode, oldPage, total);
        boolean[] visibleArray = getVisibleScreens(newMode, newPage, total);

        // Each index lands in at most one group: visible in both layouts, only in the old one, or
        // only in the new one. Example: leaving mode 1 on page 1 (screens 4 to 7) for mode 0, with
        // the renderer reporting page 5, gives still [5], hidden [4, 6, 7] and no shown screens.
        for (int i = 0; i < visibleOldArray.length; i++) {
            if (visibleOldArray[i]) {
                if (visibleArray[i]) {
                    visibleWhenOld.add(i);
                } else {
                    visibleBefore.add(i);
                }
            } else {
                if (visibleArray[i]) {
                    visibleCurrent.add(i);
                }
            }
        }

        // list2Array turns an empty group into null, so the listener receives null rather than an
        // empty array.
        int[] still = list2Array(visibleWhenOld);
        int[] toShowScreenArray = list2Array(visibleCurrent);
        int[] toHideArray = list2Array(visibleBefore);
        if (null != mGestureListener) {
            mGestureListener.onScreenVisibilityChanged(modeChangeType, still, toShowScreenArray, toHideArray);
        }
        return true;
    }

    /**
     * Full pages hold the mode's count, and any page past them gets the remainder. Example: 10
     * screens in mode 2 (6 per page) give 6 on page 0 and 4 on page 1, while 8 screens in mode 1
     * give 0 for page 2.
     */
    private static int getVisibleScreenCount(int mode, int pageIndex, int total) {
        int pageCount = total / SplitScreenCountOfPage[mode];
        int lastRemainCount = total % SplitScreenCountOfPage[mode];
        return (pageIndex > pageCount - 1) ? lastRemainCount : SplitScreenCountOfPage[mode];
    }

    /**
     * Marks the page's screens in a 20-slot array indexed by screen number. Arrays.fill throws
     * when the range runs past the array end, so the first index plus the count must stay within
     * 20.
     */
    private static boolean[] getVisibleScreens(int mode, int pageIndex, int total) {
        boolean[] visibleOldArray = new boolean[20];
        int firstIndex = getFirstScreenIndexOfPage(mode, pageIndex);
        int visibleCount = getVisibleScreenCount(mode, pageIndex, total);
        Arrays.fill(visibleOldArray, firstIndex, (firstIndex + visibleCount), true);
        return visibleOldArray;
    }

    /**
     * Pages are filled in order, so page p starts at the mode's per-page count times p; for
     * example, page 2 in mode 1 starts at screen 8.
     */
    private static int getFirstScreenIndexOfPage(int mode, int pageIndex) {
        return SplitScreenCountOfPage[mode] * pageIndex;
    }

    private static int[] list2Array(List<Integer> list) {
        int[] array = null;
        if (!list.isEmpty()) {
            array = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                array[i] = list.get(i);
            }
        }
        return array;
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            Log.d(TAG, "onLongPress...........");
        }

        /**
         * Every drag step is forwarded as a move to the latest pointer position, with the
         * intercept flag passed along.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mRender.GLTapOrMouseMove(mRender.mGLHandle, (int) e2.getX(), (int) e2.getY(), mInterceptTouchOnSubScreen);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!mIsScrollEnabled) return true;
            if (mIsBlowUp || mInterceptTouchOnSubScreen) return true;   // 如果当前窗口已经全屏，则不执行滚屏操作
            if (Math.abs(velocityX) < 100) return true;  // X方向速度过小时，不生效
            if (Math.abs(e2.getRawY() - e1.getRawY()) > 100) return true; // Y方向有超过 100的位移则不生效
            if (Math.abs(e1.getX() - e2.getX()) < 200) return true;  // 移动距离太少不生效
            // The page count comes from the renderer; with one page or none there is nowhere to
            // move.
            int pageCount = getPageCount();
            if (pageCount <= 1) {
                return true;
            }
            int oldPage = getPage();
            int current;
            boolean reverse;
            // A leftward swipe moves to the next page and wraps from the last page to 0; a
            // rightward swipe moves back and wraps from 0 to the last. With 3 pages on page 2, a
            // leftward swipe selects page 0 with reverse false.
            if (e1.getX() > e2.getX()) {
                current = oldPage + 1;
                if (current >= pageCount) {
                    current = 0;
                }
                reverse = false;
            } else {
                current = oldPage - 1;
                if (current < 0) {
                    current = pageCount - 1;
                }
                reverse = true;
            }

            changePage(oldPage, current, pageCount, reverse, true);
            return true;
        }

        /**
         * Reports the tap as a press with the tap flag set as soon as the finger lifts, before the
         * detector knows whether a second tap follows.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mRender.GLTapOrMouseDown(mRender.mGLHandle, true, (int) e.getX(), (int) e.getY());
            return true;
        }

        /**
         * GestureDetector calls this only after the double-tap timeout passes without a second
         * tap. It reports the renderer's current page count, page, mode and selected screen.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            int current = getSelectedScreen();
            if (mGestureListener != null) {
                mGestureListener.onSingleClick(getPageCount(), getPage(), getWindowSplitMode(), current);
            }
            return true;
        }

        /**
         * A zoomed screen in display mode 0 is reset by a wheel step of -100, and nothing else
         * happens. A screen in another display mode with interception on gets the double tap
         * itself. Otherwise, with double-click enabled and more than one screen, the layout
         * toggles: a split mode goes to 0 and is remembered, and mode 0 goes back to the
         * remembered mode.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            int current = getSelectedScreen();
            if (getDisplayMode(current) == 0) {
                if (mIsBlowUp) {
                    mRender.GLTapOrMouseWheel(mRender.mGLHandle, -100, 0, 0);
                    mIsBlowUp = false;
                    return true;
                }
            } else if (mInterceptTouchOnSubScreen) {
                mRender.GLDoubleTap(mRender.mGLHandle, 0, 0);
                return true;
            }
            if (!mDoubleClickEnabled) {
                return true;
            }
            int total = getScreenCount();
            if (total <= 1) {
                return true;
            }

            int oldPage = getPage();
            int oldMode = getWindowSplitMode();
            int newMode;
            if (oldMode == 0) {
                newMode = mLastSplitMode;
            } else {
                newMode = 0;
                mLastSplitMode = oldMode;
            }
            splitWindow(oldMode, oldPage, current, total, newMode, false);    // 触发分屏切换
            // The listener is told even if splitWindow refused the mode, and it gets the page
            // count and page read after the switch.
            if (mGestureListener != null) {
                mGestureListener.onDoubleClick(getPageCount(), getPage(), newMode, current);
            }
            return true;
        }

    }

    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        /**
         * Pinch only acts in split mode 0. On a screen with a nonzero display mode it needs
         * interception and sends one wheel step at the pinch focus, +1 to enlarge and -1
         * otherwise. In display mode 0 it sends the step without a position.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (getWindowSplitMode() != 0) {
                return true;
            }
            int currentScreen = getSelectedScreen();
            int mode = getDisplayMode(currentScreen);
            if (mode != 0) {
                if (!mInterceptTouchOnSubScreen) {
                    return true;
                }
                float x;
                float y;
                float factor = detector.getScaleFactor() > 1.0f ? 1 : -1;
                x = detector.getFocusX();
                y = detector.getFocusY();
                mRender.GLTapOrMouseWheel(mRender.mGLHandle, (int) factor, (int) x, (int) y);
            } else {
                // mIsBlowUp is taken from the renderer's first position value before this step is
                // applied, so it reflects the zoom left by earlier steps; for example, 1.2 sets it
                // and 1.0 clears it.
                float[] position = mRender.GLGetObjectPosition(mRender.mGLHandle, 1, 0, currentScreen, 0);
                mIsBlowUp = (position[0] > 1.00f);
                // Only the direction is passed: 0.97 becomes -1 and 1.03 becomes 1.
                mRender.GLTapOrMouseWheel(mRender.mGLHandle, detector.getScaleFactor() > 1.0f ? 1 : -1, 0, 0);
            }

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }

    public void markDestroy() {
        mRender.markDestroy();
    }

    public void destroy() {
        mRender.destroy();
    }

    public void resetPosition(int index) {
        mRender.GLResetPosition(mRender.mGLHandle, index);
    }

    public void showLoading(int index) {
        mRender.startLoadingAnimation(index);
    }

    public boolean isLoadingShowing(int index) {
        return mRender.GLGetLoadingAnimationState(mRender.mGLHandle, index);
    }

    public void dismissLoading(int index) {
        mRender.GLStopLoadingAnimation(mRender.mGLHandle, index);
    }

    public void startAnimation(float[] vals, int index, int effect, int duration, int savePointNumber, int repeat, int delay) {
        mRender.GLStartAnimation(mRender.mGLHandle, vals, index, effect, duration, savePointNumber, 0, repeat, 0, 0, delay);
    }

    /**
     * Double-click is allowed only with more than one screen, so a single screen never toggles its
     * layout; the count is then set on the renderer.
     */
    public void setScreenCount(int screenCount) {
        mDoubleClickEnabled = screenCount > 1;
        mRender.GLSetScreenCount(mRender.mGLHandle, screenCount);
    }

    public int getScreenCount() {
        return mRender.GLGetScreenCount(mRender.mGLHandle);
    }

    /**
     * The optional flag, false when omitted, is passed to the renderer as its force-render
     * argument; setWindowSplitMode and setDisplayMode read their optional flag the same way.
     */
    public void setPage(int index, boolean isNext, boolean... forceRender) {
        mRender.GLSetPage(mRender.mGLHandle, index, isNext, (forceRender.length > 0 && forceRender[0]));
    }

    public int getPage() {
        return mRender.GLGetPage(mRender.mGLHandle);
    }

    public int getPageCount() {
        return mRender.GLGetPageCount(mRender.mGLHandle);
    }

    public int getWindowSplitMode() {
        return mRender.GLGetSplitMode(mRender.mGLHandle);
    }

    /**
     * Mode 0 turns double-click off up front, while a nonzero mode first ends any zoom with a -100
     * wheel step. The current layout is read from the renderer before splitWindow. Double-click is
     * turned on again only when the renderer accepts a nonzero mode; a refused request leaves it
     * as it was.
     */
    public void setWindowSplitMode(int splitMode, boolean... forceRender) {
        if (splitMode == 0) {
            mDoubleClickEnabled = false;// 单分屏模式，关闭双击功能，直到全屏设置,打开双击功能
        } else if (mIsBlowUp) {
            mRender.GLTapOrMouseWheel(mRender.mGLHandle, -100, 0, 0);
            mIsBlowUp = false;  // 如果已经全屏状态则先退出全屏
        }

        int currentSplitMode = getWindowSplitMode();
        int currentPage = getPage();
        int currentScreen = getSelectedScreen();
        int total = getScreenCount();
        if (splitWindow(currentSplitMode, currentPage, currentScreen, total, splitMode, forceRender.length > 0 && forceRender[0])) {
            mDoubleClickEnabled = !(splitMode == 0); // 单分屏模式，关闭双击功能，直到全屏设置,打开双击功能
        }
    }

    public boolean getScreenVisible(int index) {
        return mRender.GLGetScreenVisible(mRender.mGLHandle, index);
    }

    public int getSelectedScreen() {
        return mRender.GLGetSelected(mRender.mGLHandle);
    }

    public void selectScreen(int screenIndex) {
        mRender.GLSetSelected(mRender.mGLHandle, screenIndex);
    }

    public void setBorderColor(int color) {
        mRender.GLSetBorderColor(mRender.mGLHandle, color);
    }

    public void setDisplayMode(int screenIndex, int displayMode, boolean... forceRender) {
        mRender.GLSwitchMode(mRender.mGLHandle, screenIndex, displayMode, (forceRender.length > 0 && forceRender[0]));
    }

    public int getDisplayMode(int index) {
        return mRender.GLGetScreenMode(mRender.mGLHandle, index);
    }

    /**
     * The boolean is passed to the renderer as 1 or 0.
     */
    public void setWallMode(boolean isWallModel, int wallmode) {
        mRender.GLSetInstallMode(mRender.mGLHandle, isWallModel ? 1 : 0, wallmode);
    }

    public void setFishEyeParameter(float normX, float normY, float insideRadiusMul, float outsideRadiusMul, float degree, float innerRadiusPull, int srcWidth, int srcHeight) {
        mRender.GLSetFishEyeParameter(mRender.mGLHandle, normX, normY, insideRadiusMul, outsideRadiusMul, degree, innerRadiusPull, srcWidth, srcHeight);
    }

    public void loadExternalTexture(int textureId, int width, int height, int length) {
        mRender.loadExternalTexture(textureId, width, height, length);
    }

    public void recordSurface(String indexAndPath) {
        mRender.recordSurface(indexAndPath);
    }

    public void stopRecordSurface() {
        mRender.stopRecordSurface();
    }

    public void captureSurface(String indexAndPath, int freeCapture) {
        mRender.captureSurface(indexAndPath, freeCapture);
    }

    public void setConnectContexts(long[] contexts) {
        mRender.setConnectContexts(contexts);
    }

    public void writeSensorData(long ehandle, double vector0, double vector1, double vector2, int indexAndType) {
        mRender.writeSensorData(ehandle, vector0, vector1, vector2, indexAndType);
    }

    public int writeOSDFrameBuffer(int width, int height, byte[] y, int y_length, long pts, int channelAndIndex) {
        return mRender.writeOSDFrameBuffer(width, height, y, y_length, pts, channelAndIndex);
    }

    public void writeFrameBuffer(int width, int height, byte[] y, long u, int angle, int dtsprcLen, int frameIndex, int bufLen, long accurateLen) {
        mRender.writeFrameBuffer(width, height, y, u, angle, dtsprcLen, frameIndex, bufLen, accurateLen);
    }

    public void writeAudioFrameBuffer(byte[] values) {
        mRender.writeAudioFrameBuffer(values);
    }

    /**
     * May be null; every use in this class checks for null first.
     */
    public void setGestureListener(GestureListener listener) {
        mGestureListener = listener;
    }

    public void setCaptureListener(CaptureListener listener) {
        mRender.setCaptureListener(listener);
    }

    public void setSurfaceStateListener(SurfaceStateListener listener) {
        mRender.setSurfaceStateListener(listener);
    }

    /**
     * The given Renderer is handed to JAGLRender rather than installed on the view, so JAGLRender
     * stays the view's renderer.
     */
    public void setRendererStateListener(Renderer renderer) {
        mRender.setRendererStateListener(renderer);
    }

}
