/*
 * Connects NVRDisplayActivity's fields to the views of its layout and its click methods to the
 * clickable ones, and undoes all of it in unbind. Each clickable view is looked up once, cast into
 * its activity field where it has one, kept in a private field here and given a debouncing
 * listener that calls the activity. Several methods serve two views: the portrait and landscape
 * sound, mode, snapshot and record controls, and the title text and title icon. unbind nulls the
 * activity's fields, removes every listener and can run only once.
 */
package com.lordara.connect.v3.activity.display;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

/**
 * Binds NVRDisplayActivity's views and clicks. The back and talk clicks are the literal ids
 * 2131231758 and 2131231008 of the activity, which res/values/public.xml keeps as title_back_fl and
 * display_talking_iv.
 */
public class NVRDisplayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private NVRDisplayActivity target;

  /**
   * Each view field below holds a clickable view only so unbind can remove its listener; nothing
   * else here reads them.
   */
  private View viewTitleRight01Fl;

  private View viewTitleRight02Fl;

  private View viewTitleBarThemeTv;

  private View viewTitleBarThemeIv;

  /**
   * The sound pair: the portrait frame and the landscape icon both call onClickSound.
   */
  private View viewDisplaySoundFl;

  private View viewDisplaySoundLandIv;

  /**
   * Mode and landscape mode both call onClickMode; lock sits between them with its own
   * onClickLock.
   */
  private View viewDisplayModeIv;

  private View viewDisplayLockIv;

  private View viewDisplayModeLandIv;

  /**
   * The portrait and landscape snapshot icons share onClickSnapshot.
   */
  private View viewDisplaySnapshotIv;

  private View viewDisplaySnapshotLandIv;

  /**
   * Only the portrait talk icon is clickable; the landscape talk icon is bound as a field only,
   * with no listener.
   */
  private View viewDisplayTalkingIv;

  /**
   * These call onClickLive and onClickEvents respectively.
   */
  private View viewDisplayLiveView;

  private View viewDisplayEventsView;

  private View viewDisplayLightLl;

  private View viewDisplayMotionLl;

  /**
   * Record has a portrait layout and a landscape icon, and both call onClickRecord.
   */
  private View viewDisplayRecordLl;

  private View viewDisplayRecordLandIv;

  /**
   * The liner, grid and filter icons each call their own method on the activity.
   */
  private View viewDisplayEventLinerIv;

  private View viewDisplayEventGridIv;

  private View viewDisplayEventFilterIv;

  /**
   * Back has a listener but no activity field, so it is the one kept view whose target field isn't
   * nulled.
   */
  private View viewTitleBackFl;

  @UiThread
  public NVRDisplayActivity_ViewBinding(NVRDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NVRDisplayActivity_ViewBinding(final NVRDisplayActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields: findRequiredViewAsType finds and casts in one step, and fails at once with the
    // quoted description if the id is missing or the type differs.
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.display_device_name_iv, "field 'mDeviceNameTv'", TextView.class);
    // A view with both a field and a method is found once and then cast with castView, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.title_right01_fl, "field 'mTitleSettingFl' and method 'onClickSetting'");
    target.mTitleSettingFl = Utils.castView(view, R.id.title_right01_fl, "field 'mTitleSettingFl'", FrameLayout.class);
    viewTitleRight01Fl = view;
    // DebouncingOnClickListener drops a tap that arrives while a previous one is still being
    // handled, so a quick double tap calls onClickSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
    target.mTitleSettingIv = Utils.findRequiredViewAsType(source, R.id.title_right01_iv, "field 'mTitleSettingIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right02_fl, "field 'mTitleLayoutsFl' and method 'onClickLayouts'");
    target.mTitleLayoutsFl = Utils.castView(view, R.id.title_right02_fl, "field 'mTitleLayoutsFl'", FrameLayout.class);
    viewTitleRight02Fl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayouts(p0);
      }
    });
    target.mTitleLayoutsIv = Utils.findRequiredViewAsType(source, R.id.title_right02_iv, "field 'mTitleLayoutsIv'", ImageView.class);
    // The title text and the title icon below both call onClickTitle, so a tap on either acts the
    // same.
    view = Utils.findRequiredView(source, R.id.title_bar_theme_tv, "field 'mTitleBarNameTv' and method 'onClickTitle'");
    target.mTitleBarNameTv = Utils.castView(view, R.id.title_bar_theme_tv, "field 'mTitleBarNameTv'", TextView.class);
    viewTitleBarThemeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_theme_iv, "field 'mTitleThemeIv' and method 'onClickTitle'");
    target.mTitleThemeIv = Utils.castView(view, R.id.title_bar_theme_iv, "field 'mTitleThemeIv'", ImageView.class);
    viewTitleBarThemeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.mDateLl = Utils.findRequiredViewAsType(source, R.id.display_date_ll, "field 'mDateLl'", LinearLayout.class);
    // JARecyclerView is the app library's list view; here it is bound as a field only.
    target.mWeekDateRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_date_recycler_view, "field 'mWeekDateRecyclerView'", JARecyclerView.class);
    target.mDisplayFl = Utils.findRequiredViewAsType(source, R.id.display_fl, "field 'mDisplayFl'", FrameLayout.class);
    // This portrait frame and the landscape icon below share onClickSound; the icon inside the
    // frame, display_sound_iv, gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.display_sound_fl, "field 'mDisplaySoundFl' and method 'onClickSound'");
    target.mDisplaySoundFl = Utils.castView(view, R.id.display_sound_fl, "field 'mDisplaySoundFl'", FrameLayout.class);
    viewDisplaySoundFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound(p0);
      }
    });
    target.mDisplaySoundIv = Utils.findRequiredViewAsType(source, R.id.display_sound_iv, "field 'mDisplaySoundIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.display_sound_land_iv, "field 'mDisplaySoundLandIv' and method 'onClickSound'");
    target.mDisplaySoundLandIv = Utils.castView(view, R.id.display_sound_land_iv, "field 'mDisplaySoundLandIv'", ImageView.class);
    viewDisplaySoundLandIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound(p0);
      }
    });
    // onClickMode is bound twice, here and on display_mode_land_iv, with display_lock_iv and its
    // onClickLock in between.
    view = Utils.findRequiredView(source, R.id.display_mode_iv, "field 'mDisplayModeIv' and method 'onClickMode'");
    target.mDisplayModeIv = Utils.castView(view, R.id.display_mode_iv, "field 'mDisplayModeIv'", ImageView.class);
    viewDisplayModeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_lock_iv, "field 'mDisplayLockIv' and method 'onClickLock'");
    target.mDisplayLockIv = Utils.castView(view, R.id.display_lock_iv, "field 'mDisplayLockIv'", ImageView.class);
    viewDisplayLockIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_mode_land_iv, "field 'mDisplayModeLandIv' and method 'onClickMode'");
    target.mDisplayModeLandIv = Utils.castView(view, R.id.display_mode_land_iv, "field 'mDisplayModeLandIv'", ImageView.class);
    viewDisplayModeLandIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMode(p0);
      }
    });
    target.mPointRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_point_recycler_view, "field 'mPointRecyclerView'", JARecyclerView.class);
    // Portrait and landscape snapshot icons share onClickSnapshot; the display_snapshot_ll layout
    // is bound further down as a field only.
    view = Utils.findRequiredView(source, R.id.display_snapshot_iv, "field 'mDisplaySnapshotIv' and method 'onClickSnapshot'");
    target.mDisplaySnapshotIv = Utils.castView(view, R.id.display_snapshot_iv, "field 'mDisplaySnapshotIv'", ImageView.class);
    viewDisplaySnapshotIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSnapshot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_snapshot_land_iv, "field 'mDisplaySnapshotLandIv' and method 'onClickSnapshot'");
    target.mDisplaySnapshotLandIv = Utils.castView(view, R.id.display_snapshot_land_iv, "field 'mDisplaySnapshotLandIv'", ImageView.class);
    viewDisplaySnapshotLandIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSnapshot(p0);
      }
    });
    // Talk has one clickable view, display_talking_iv here; display_talking_land_iv further down
    // gets a field and no listener.
    view = Utils.findRequiredView(source, R.id.display_talking_iv, "field 'mTalkingIv' and method 'onClickTalking'");
    target.mTalkingIv = Utils.castView(view, R.id.display_talking_iv, "field 'mTalkingIv'", ImageView.class);
    viewDisplayTalkingIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalking(p0);
      }
    });
    target.mDisplayBottomLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_ll, "field 'mDisplayBottomLl'", LinearLayout.class);
    // mLineLiveView and mLineEventsView are typed as plain View, so any view type in the layout
    // passes the cast.
    view = Utils.findRequiredView(source, R.id.display_live_view, "field 'mLineLiveView' and method 'onClickLive'");
    target.mLineLiveView = Utils.castView(view, R.id.display_live_view, "field 'mLineLiveView'", View.class);
    viewDisplayLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLive(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_events_view, "field 'mLineEventsView' and method 'onClickEvents'");
    target.mLineEventsView = Utils.castView(view, R.id.display_events_view, "field 'mLineEventsView'", View.class);
    viewDisplayEventsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvents(p0);
      }
    });
    target.mDisplayCenterBottomLl = Utils.findRequiredViewAsType(source, R.id.display_center_bottom_ll, "field 'mDisplayCenterBottomLl'", LinearLayout.class);
    target.mDisplayFunctionPortLl = Utils.findRequiredViewAsType(source, R.id.display_function_port_ll, "field 'mDisplayFunctionPortLl'", LinearLayout.class);
    target.mDisplayFunctionLandLl = Utils.findRequiredViewAsType(source, R.id.display_function_land_ll, "field 'mDisplayFunctionLandLl'", LinearLayout.class);
    // Light and motion: the row layouts carry the listeners, while their icon and text fields are
    // bound without any.
    view = Utils.findRequiredView(source, R.id.display_light_ll, "field 'mDisplayLightLl' and method 'onClickLight'");
    target.mDisplayLightLl = Utils.castView(view, R.id.display_light_ll, "field 'mDisplayLightLl'", LinearLayout.class);
    viewDisplayLightLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLight(p0);
      }
    });
    target.mDisplayLightIv = Utils.findRequiredViewAsType(source, R.id.display_light_iv, "field 'mDisplayLightIv'", ImageView.class);
    target.mDisplayLightTv = Utils.findRequiredViewAsType(source, R.id.display_light_tv, "field 'mDisplayLightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_motion_ll, "field 'mDisplayMotionLl' and method 'onClickMotion'");
    target.mDisplayMotionLl = Utils.castView(view, R.id.display_motion_ll, "field 'mDisplayMotionLl'", LinearLayout.class);
    viewDisplayMotionLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMotion(p0);
      }
    });
    target.mDisplayMotionIv = Utils.findRequiredViewAsType(source, R.id.display_motion_iv, "field 'mDisplayMotionIv'", ImageView.class);
    target.mDisplayMotionTv = Utils.findRequiredViewAsType(source, R.id.display_motion_tv, "field 'mDisplayMotionTv'", TextView.class);
    // The portrait record layout and the landscape record icon both call onClickRecord;
    // display_record_iv and display_record_tv are fields only.
    view = Utils.findRequiredView(source, R.id.display_record_ll, "field 'mDisplayRecordLl' and method 'onClickRecord'");
    target.mDisplayRecordLl = Utils.castView(view, R.id.display_record_ll, "field 'mDisplayRecordLl'", LinearLayout.class);
    viewDisplayRecordLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord(p0);
      }
    });
    target.mDisplayRecordIv = Utils.findRequiredViewAsType(source, R.id.display_record_iv, "field 'mDisplayRecordIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.display_record_land_iv, "field 'mDisplayRecordLandIv' and method 'onClickRecord'");
    target.mDisplayRecordLandIv = Utils.castView(view, R.id.display_record_land_iv, "field 'mDisplayRecordLandIv'", ImageView.class);
    viewDisplayRecordLandIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord(p0);
      }
    });
    target.mDisplayRecordTv = Utils.findRequiredViewAsType(source, R.id.display_record_tv, "field 'mDisplayRecordTv'", TextView.class);
    // These five views are bound as fields only, with no click methods.
    target.mDisplayTalkingLandIv = Utils.findRequiredViewAsType(source, R.id.display_talking_land_iv, "field 'mDisplayTalkingLandIv'", ImageView.class);
    target.mDisplaySnapshotLl = Utils.findRequiredViewAsType(source, R.id.display_snapshot_ll, "field 'mDisplaySnapshotLl'", LinearLayout.class);
    target.mDisplayBottomView = Utils.findRequiredViewAsType(source, R.id.display_bottom_view, "field 'mDisplayBottomView'", View.class);
    target.mDisplayEventCountTv = Utils.findRequiredViewAsType(source, R.id.display_event_count_tv, "field 'mDisplayEventCountTv'", TextView.class);
    target.mDisplayEventDateTv = Utils.findRequiredViewAsType(source, R.id.display_event_date_tv, "field 'mDisplayEventDateTv'", TextView.class);
    // The event list's liner, grid and filter icons each get their own method on the activity.
    view = Utils.findRequiredView(source, R.id.display_event_liner_iv, "field 'mDisplayEventLinerIv' and method 'onEventLinerClicked'");
    target.mDisplayEventLinerIv = Utils.castView(view, R.id.display_event_liner_iv, "field 'mDisplayEventLinerIv'", ImageView.class);
    viewDisplayEventLinerIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventLinerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_event_grid_iv, "field 'mDisplayEventGridIv' and method 'onEventGridClicked'");
    target.mDisplayEventGridIv = Utils.castView(view, R.id.display_event_grid_iv, "field 'mDisplayEventGridIv'", ImageView.class);
    viewDisplayEventGridIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventGridClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_event_filter_iv, "field 'mDisplayEventFilterIv' and method 'onEventFilterClicked'");
    target.mDisplayEventFilterIv = Utils.castView(view, R.id.display_event_filter_iv, "field 'mDisplayEventFilterIv'", ImageView.class);
    viewDisplayEventFilterIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventFilterClicked(p0);
      }
    });
    // The refresh layout and the events list are fields only here; no listener is set on them in
    // this class.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.display_events_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_events_recycler_view, "field 'mEventsRecyclerView'", JARecyclerView.class);
    // Back is bound with no activity field: only onClickBack is wired, and the view is kept here
    // just so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    viewTitleBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NVRDisplayActivity target = this.target;
    // A second call fails here, since target is set to null just below, before anything else is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields set in the constructor are nulled in the same order, so a field added to the
    // constructor needs its own line here too.
    target.mTitleFl = null;
    target.mDeviceNameTv = null;
    target.mTitleSettingFl = null;
    target.mTitleSettingIv = null;
    target.mTitleLayoutsFl = null;
    target.mTitleLayoutsIv = null;
    target.mTitleBarNameTv = null;
    target.mTitleThemeIv = null;
    target.mDateLl = null;
    target.mWeekDateRecyclerView = null;
    target.mDisplayFl = null;
    target.mDisplaySoundFl = null;
    target.mDisplaySoundIv = null;
    target.mDisplaySoundLandIv = null;
    target.mDisplayModeIv = null;
    target.mDisplayLockIv = null;
    target.mDisplayModeLandIv = null;
    target.mPointRecyclerView = null;
    target.mDisplaySnapshotIv = null;
    target.mDisplaySnapshotLandIv = null;
    target.mTalkingIv = null;
    target.mDisplayBottomLl = null;
    target.mLineLiveView = null;
    target.mLineEventsView = null;
    target.mDisplayCenterBottomLl = null;
    target.mDisplayFunctionPortLl = null;
    target.mDisplayFunctionLandLl = null;
    target.mDisplayLightLl = null;
    target.mDisplayLightIv = null;
    target.mDisplayLightTv = null;
    target.mDisplayMotionLl = null;
    target.mDisplayMotionIv = null;
    target.mDisplayMotionTv = null;
    target.mDisplayRecordLl = null;
    target.mDisplayRecordIv = null;
    target.mDisplayRecordLandIv = null;
    target.mDisplayRecordTv = null;
    target.mDisplayTalkingLandIv = null;
    target.mDisplaySnapshotLl = null;
    target.mDisplayBottomView = null;
    target.mDisplayEventCountTv = null;
    target.mDisplayEventDateTv = null;
    target.mDisplayEventLinerIv = null;
    target.mDisplayEventGridIv = null;
    target.mDisplayEventFilterIv = null;
    target.mSwipeRefreshLayout = null;
    target.mEventsRecyclerView = null;

    // Then each kept clickable view loses its listener and is dropped, so neither the views nor
    // this object keep a path back to the activity.
    viewTitleRight01Fl.setOnClickListener(null);
    viewTitleRight01Fl = null;
    viewTitleRight02Fl.setOnClickListener(null);
    viewTitleRight02Fl = null;
    viewTitleBarThemeTv.setOnClickListener(null);
    viewTitleBarThemeTv = null;
    viewTitleBarThemeIv.setOnClickListener(null);
    viewTitleBarThemeIv = null;
    viewDisplaySoundFl.setOnClickListener(null);
    viewDisplaySoundFl = null;
    viewDisplaySoundLandIv.setOnClickListener(null);
    viewDisplaySoundLandIv = null;
    viewDisplayModeIv.setOnClickListener(null);
    viewDisplayModeIv = null;
    viewDisplayLockIv.setOnClickListener(null);
    viewDisplayLockIv = null;
    viewDisplayModeLandIv.setOnClickListener(null);
    viewDisplayModeLandIv = null;
    viewDisplaySnapshotIv.setOnClickListener(null);
    viewDisplaySnapshotIv = null;
    viewDisplaySnapshotLandIv.setOnClickListener(null);
    viewDisplaySnapshotLandIv = null;
    viewDisplayTalkingIv.setOnClickListener(null);
    viewDisplayTalkingIv = null;
    viewDisplayLiveView.setOnClickListener(null);
    viewDisplayLiveView = null;
    viewDisplayEventsView.setOnClickListener(null);
    viewDisplayEventsView = null;
    viewDisplayLightLl.setOnClickListener(null);
    viewDisplayLightLl = null;
    viewDisplayMotionLl.setOnClickListener(null);
    viewDisplayMotionLl = null;
    viewDisplayRecordLl.setOnClickListener(null);
    viewDisplayRecordLl = null;
    viewDisplayRecordLandIv.setOnClickListener(null);
    viewDisplayRecordLandIv = null;
    viewDisplayEventLinerIv.setOnClickListener(null);
    viewDisplayEventLinerIv = null;
    viewDisplayEventGridIv.setOnClickListener(null);
    viewDisplayEventGridIv = null;
    viewDisplayEventFilterIv.setOnClickListener(null);
    viewDisplayEventFilterIv = null;
    // Back is cleared last, matching its place at the end of the constructor.
    viewTitleBackFl.setOnClickListener(null);
    viewTitleBackFl = null;
  }
}
