/*
 * Wires a BaseDisplayActivity to the views in its layout, using ButterKnife helpers. The
 * constructor looks up each required view by resource id and stores it in the activity's fields.
 * Clickable views also get a DebouncingOnClickListener that forwards the tapped view to one of the
 * activity's onClick handlers. Each view with a listener is also kept in a field of this object,
 * so that unbind() can later detach it. unbind() is meant to run once, after construction: it
 * clears every activity field it set, then removes every listener and drops those references; a
 * second call throws.
 */
package com.lordara.connect.v3.activity.display;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.widget.JAGLDisplay;
import com.lordara.connect.widget.JATimeBarScale;

/**
 * Holds the activity while the binding is live, plus one reference for each view that received a
 * click listener. That reference is needed because some of these views, such as the Google Home,
 * zoom and record buttons, are never stored on the activity, so this object is the only place that
 * can later reach them to remove the listener.
 */
public class BaseDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null and uses that as its
   * "already cleared" check.
   */
  private BaseDisplayActivity target;

  /**
   * Each of these View fields is written once in the constructor and set back to null in unbind()
   * right after its click listener is removed.
   */
  private View titleBackView;

  private View titleBarNameView;

  private View titleThemeView;

  private View settingView;

  private View titleCloudView;

  private View notFormattedView;

  private View goLiveView;

  private View lightControlView;

  private View lightPoliceView;

  private View snapshotView;

  private View talkingView;

  private View soundLandView;

  private View snapshotLandView;

  private View recordLandView;

  private View googleHomeView;

  private View soundView;

  private View zoomInView;

  private View zoomOutView;

  private View recordView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups below find nothing and fail.
   */
  public BaseDisplayActivity_ViewBinding(BaseDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is "required": a missing id makes ButterKnife throw at once, with the quoted
   * description naming the field or method that expected it, instead of leaving a null field for
   * later code to trip on.
   */
  public BaseDisplayActivity_ViewBinding(final BaseDisplayActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayoutFl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'mTitleLayoutFl'", FrameLayout.class);
    // A view that is both a field and a click target is looked up only once; the same View object
    // is then cast for the field, kept in titleBackView and given the listener.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onClickBack'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    titleBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click on any debounced view until
    // the current click's reset has been posted back to the main thread, so rapid double taps run
    // a handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    // The title text and the theme icon below both call onClickTitle, so a tap on either one has
    // the same effect; the handler receives the tapped view if it needs to tell them apart.
    view = Utils.findRequiredView(source, R.id.title_bar_theme_tv, "field 'mTitleBarNameTv' and method 'onClickTitle'");
    target.mTitleBarNameTv = Utils.castView(view, R.id.title_bar_theme_tv, "field 'mTitleBarNameTv'", TextView.class);
    titleBarNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_theme_iv, "field 'mTitleThemeIv' and method 'onClickTitle'");
    target.mTitleThemeIv = Utils.castView(view, R.id.title_bar_theme_iv, "field 'mTitleThemeIv'", ImageView.class);
    titleThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right01_fl, "field 'mSettingFl' and method 'onClickSetting'");
    target.mSettingFl = Utils.castView(view, R.id.title_right01_fl, "field 'mSettingFl'", FrameLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetting(v);
      }
    });
    // Bound as a field only, with no listener of its own; click handling for the settings area is
    // attached to mSettingFl above.
    target.mSettingIv = Utils.findRequiredViewAsType(source, R.id.title_confirm_iv, "field 'mSettingIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right02_fl, "field 'mTitleCloudFl' and method 'onClickTitleCloud'");
    target.mTitleCloudFl = Utils.castView(view, R.id.title_right02_fl, "field 'mTitleCloudFl'", FrameLayout.class);
    titleCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitleCloud(v);
      }
    });
    target.mTitleCloudIv = Utils.findRequiredViewAsType(source, R.id.title_right02_iv, "field 'mTitleCloudIv'", ImageView.class);
    target.mDateLayoutLl = Utils.findRequiredViewAsType(source, R.id.display_date_ll, "field 'mDateLayoutLl'", LinearLayout.class);
    // The date list uses the library's JARecyclerView type, while the cloud recording list further
    // down is a plain RecyclerView; the cast class must match the layout's view type or the lookup
    // fails.
    target.mDateRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_date_recycler_view, "field 'mDateRecyclerView'", JARecyclerView.class);
    target.mTimeBarScale = Utils.findRequiredViewAsType(source, R.id.ja_time_bar_scale, "field 'mTimeBarScale'", JATimeBarScale.class);
    target.displayBottomLiveLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_live_ll, "field 'displayBottomLiveLl'", LinearLayout.class);
    target.displayTimeLayoutFl = Utils.findRequiredViewAsType(source, R.id.display_time_fl, "field 'displayTimeLayoutFl'", FrameLayout.class);
    target.showMoveTimeTv = Utils.findRequiredViewAsType(source, R.id.display_time_move_tv, "field 'showMoveTimeTv'", TextView.class);
    // Field names such as mMotFormattedLl are used exactly as the activity declares them; renaming
    // the field there requires the same change here and in unbind().
    view = Utils.findRequiredView(source, R.id.display_not_formatted_ll, "field 'mMotFormattedLl' and method 'onClickNotFormatted'");
    target.mMotFormattedLl = Utils.castView(view, R.id.display_not_formatted_ll, "field 'mMotFormattedLl'", LinearLayout.class);
    notFormattedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotFormatted(v);
      }
    });
    target.mMotFormattedTitleTv = Utils.findRequiredViewAsType(source, R.id.display_not_formatted_title_tv, "field 'mMotFormattedTitleTv'", TextView.class);
    target.mMotFormattedContentTv = Utils.findRequiredViewAsType(source, R.id.display_not_formatted_content_tv, "field 'mMotFormattedContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_go_live_tv, "field 'goLiveTv' and method 'onClickGoLive'");
    target.goLiveTv = Utils.castView(view, R.id.display_go_live_tv, "field 'goLiveTv'", TextView.class);
    goLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoLive(v);
      }
    });
    target.soundIv = Utils.findRequiredViewAsType(source, R.id.display_sound_iv, "field 'soundIv'", ImageView.class);
    target.googleHomeStateLl = Utils.findRequiredViewAsType(source, R.id.display_google_home_ll, "field 'googleHomeStateLl'", LinearLayout.class);
    target.mDisplay = Utils.findRequiredViewAsType(source, R.id.ja_gl_display, "field 'mDisplay'", JAGLDisplay.class);
    target.mDisplayCenterFl = Utils.findRequiredViewAsType(source, R.id.display_center_fl, "field 'mDisplayCenterFl'", FrameLayout.class);
    // Light control and the motion area below each pair a clickable LinearLayout with a separate
    // ImageView field; only the layouts carry listeners.
    view = Utils.findRequiredView(source, R.id.display_light_ll, "field 'lightControlLl' and method 'onClickLightControl'");
    target.lightControlLl = Utils.castView(view, R.id.display_light_ll, "field 'lightControlLl'", LinearLayout.class);
    lightControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLightControl(v);
      }
    });
    target.lightControlIv = Utils.findRequiredViewAsType(source, R.id.display_light_iv, "field 'lightControlIv'", ImageView.class);
    // The id display_motion_ll feeds the field lightPoliceLl and the handler onClickLightMotion;
    // the id, field and method names differ, so search by all three when changing this control.
    view = Utils.findRequiredView(source, R.id.display_motion_ll, "field 'lightPoliceLl' and method 'onClickLightMotion'");
    target.lightPoliceLl = Utils.castView(view, R.id.display_motion_ll, "field 'lightPoliceLl'", LinearLayout.class);
    lightPoliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLightMotion(v);
      }
    });
    target.lightPoliceIv = Utils.findRequiredViewAsType(source, R.id.display_motion_iv, "field 'lightPoliceIv'", ImageView.class);
    target.displayBottomActionLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_ll, "field 'displayBottomActionLl'", LinearLayout.class);
    target.displayBottomLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_ll, "field 'displayBottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.display_snapshot_ll, "field 'displaySnapshotLl' and method 'onClickSnapshot'");
    target.displaySnapshotLl = Utils.castView(view, R.id.display_snapshot_ll, "field 'displaySnapshotLl'", LinearLayout.class);
    snapshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSnapshot(v);
      }
    });
    target.displaySnapshotIv = Utils.findRequiredViewAsType(source, R.id.display_snapshot_iv, "field 'displaySnapshotIv'", ImageView.class);
    // The portrait talk icon is clickable, but its landscape counterpart mDisplayTalkingLandIv is
    // bound as a field only, with no listener.
    view = Utils.findRequiredView(source, R.id.display_talking_iv, "field 'displayTalkIv' and method 'onClickTalking'");
    target.displayTalkIv = Utils.castView(view, R.id.display_talking_iv, "field 'displayTalkIv'", ImageView.class);
    talkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTalking(v);
      }
    });
    target.displayRecordIv = Utils.findRequiredViewAsType(source, R.id.display_record_iv, "field 'displayRecordIv'", ImageView.class);
    target.displayRecordTv = Utils.findRequiredViewAsType(source, R.id.display_record_tv, "field 'displayRecordTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.mDisplayBottomView = Utils.findRequiredView(source, R.id.display_bottom_view, "field 'mDisplayBottomView'");
    target.displayDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.display_device_name_iv, "field 'displayDeviceNameTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.display_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCloudRecRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_recycler_view, "field 'mCloudRecRecyclerView'", RecyclerView.class);
    target.mDisplayCloudRecLl = Utils.findRequiredViewAsType(source, R.id.display_cloud_rec_ll, "field 'mDisplayCloudRecLl'", LinearLayout.class);
    target.mDisplayAllCv = Utils.findRequiredViewAsType(source, R.id.display_type_all_card_view, "field 'mDisplayAllCv'", CardView.class);
    target.mDisplayFromAllCv = Utils.findRequiredViewAsType(source, R.id.display_from_all_card_view, "field 'mDisplayFromAllCv'", CardView.class);
    target.mDisplayFromAllTv = Utils.findRequiredViewAsType(source, R.id.display_from_all_tv, "field 'mDisplayFromAllTv'", TextView.class);
    target.mDisplayFunctionPortLl = Utils.findRequiredViewAsType(source, R.id.display_function_port_ll, "field 'mDisplayFunctionPortLl'", LinearLayout.class);
    target.mDisplayFunctionLandLl = Utils.findRequiredViewAsType(source, R.id.display_function_land_ll, "field 'mDisplayFunctionLandLl'", LinearLayout.class);
    // The landscape sound icon and display_sound_fl further down both forward to onClickSound, and
    // soundIv is not clickable itself; one handler serves both orientations.
    view = Utils.findRequiredView(source, R.id.display_sound_land_iv, "field 'mDisplaySoundLandIv' and method 'onClickSound'");
    target.mDisplaySoundLandIv = Utils.castView(view, R.id.display_sound_land_iv, "field 'mDisplaySoundLandIv'", ImageView.class);
    soundLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSound(v);
      }
    });
    target.mDisplayTalkingLandIv = Utils.findRequiredViewAsType(source, R.id.display_talking_land_iv, "field 'mDisplayTalkingLandIv'", ImageView.class);
    // Snapshot taps from the portrait layout (displaySnapshotLl) and the landscape icon both reach
    // onClickSnapshot with the tapped view as argument.
    view = Utils.findRequiredView(source, R.id.display_snapshot_land_iv, "field 'mDisplaySnapshotLandIv' and method 'onClickSnapshot'");
    target.mDisplaySnapshotLandIv = Utils.castView(view, R.id.display_snapshot_land_iv, "field 'mDisplaySnapshotLandIv'", ImageView.class);
    snapshotLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSnapshot(v);
      }
    });
    // Landscape recording and display_record_ll further down share onClickRecord, just as the two
    // snapshot controls share their handler.
    view = Utils.findRequiredView(source, R.id.display_record_land_iv, "field 'mDisplayRecordLandIv' and method 'onClickRecord'");
    target.mDisplayRecordLandIv = Utils.castView(view, R.id.display_record_land_iv, "field 'mDisplayRecordLandIv'", ImageView.class);
    recordLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecord(v);
      }
    });
    // From here on, bindings only attach a click handler: no activity field is set, so the
    // references kept here are the only ones unbind() can use to detach them.
    view = Utils.findRequiredView(source, R.id.display_google_home_btn, "method 'onClickGoogleHome'");
    googleHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoogleHome(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_sound_fl, "method 'onClickSound'");
    soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSound(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_zoom_in_btn, "method 'onClickZoomIn'");
    zoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickZoomIn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_zoom_out_btn, "method 'onClickZoomOut'");
    zoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickZoomOut(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_record_ll, "method 'onClickRecord'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecord(v);
      }
    });
    // Builds mDayTvs in a fixed order, day_01_tv at index 0 through day_07_tv at index 6.
    // listFilteringNull would drop nulls, but required lookups never return null, so the list
    // always holds seven views.
    target.mDayTvs = Utils.listFilteringNull(Utils.<TextView>findRequiredViewAsType(source, R.id.day_01_tv, "field 'mDayTvs'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.day_02_tv, "field 'mDayTvs'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.day_03_tv, "field 'mDayTvs'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.day_04_tv, "field 'mDayTvs'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.day_05_tv, "field 'mDayTvs'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.day_06_tv, "field 'mDayTvs'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.day_07_tv, "field 'mDayTvs'", TextView.class));
  }

  /**
   * Releases the binding: after this, the activity's view fields are null, so any activity code
   * that touches them must check for null or run only before unbinding.
   */
  @Override
  public void unbind() {
    BaseDisplayActivity target = this.target;
    // Stops a second unbind() from running on cleared state and makes the double call visible as
    // an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used; the local copy keeps the activity reachable
    // for the field resets that follow.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, including the
    // seven-item mDayTvs list; only fields assigned in the constructor are touched.
    target.mTitleLayoutFl = null;
    target.mTitleBackFl = null;
    target.mTitleBarNameTv = null;
    target.mTitleThemeIv = null;
    target.mSettingFl = null;
    target.mSettingIv = null;
    target.mTitleCloudFl = null;
    target.mTitleCloudIv = null;
    target.mDateLayoutLl = null;
    target.mDateRecyclerView = null;
    target.mTimeBarScale = null;
    target.displayBottomLiveLl = null;
    target.displayTimeLayoutFl = null;
    target.showMoveTimeTv = null;
    target.mMotFormattedLl = null;
    target.mMotFormattedTitleTv = null;
    target.mMotFormattedContentTv = null;
    target.goLiveTv = null;
    target.soundIv = null;
    target.googleHomeStateLl = null;
    target.mDisplay = null;
    target.mDisplayCenterFl = null;
    target.lightControlLl = null;
    target.lightControlIv = null;
    target.lightPoliceLl = null;
    target.lightPoliceIv = null;
    target.displayBottomActionLl = null;
    target.displayBottomLl = null;
    target.displaySnapshotLl = null;
    target.displaySnapshotIv = null;
    target.displayTalkIv = null;
    target.displayRecordIv = null;
    target.displayRecordTv = null;
    target.mDisplayBottomView = null;
    target.displayDeviceNameTv = null;
    target.mSwipeRefreshLayout = null;
    target.mCloudRecRecyclerView = null;
    target.mDisplayCloudRecLl = null;
    target.mDisplayAllCv = null;
    target.mDisplayFromAllCv = null;
    target.mDisplayFromAllTv = null;
    target.mDisplayFunctionPortLl = null;
    target.mDisplayFunctionLandLl = null;
    target.mDisplaySoundLandIv = null;
    target.mDisplayTalkingLandIv = null;
    target.mDisplaySnapshotLandIv = null;
    target.mDisplayRecordLandIv = null;
    target.mDayTvs = null;

    // Each listener's closure captured the activity, so removing it breaks the view-to-activity
    // link; this must happen before the field is nulled, since nothing else here can reach views
    // like googleHomeView afterwards.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleBarNameView.setOnClickListener(null);
    titleBarNameView = null;
    titleThemeView.setOnClickListener(null);
    titleThemeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    titleCloudView.setOnClickListener(null);
    titleCloudView = null;
    notFormattedView.setOnClickListener(null);
    notFormattedView = null;
    goLiveView.setOnClickListener(null);
    goLiveView = null;
    lightControlView.setOnClickListener(null);
    lightControlView = null;
    lightPoliceView.setOnClickListener(null);
    lightPoliceView = null;
    snapshotView.setOnClickListener(null);
    snapshotView = null;
    talkingView.setOnClickListener(null);
    talkingView = null;
    soundLandView.setOnClickListener(null);
    soundLandView = null;
    snapshotLandView.setOnClickListener(null);
    snapshotLandView = null;
    recordLandView.setOnClickListener(null);
    recordLandView = null;
    // These four views (Google Home, sound frame, zoom in, zoom out) and recordView never had an
    // activity field, so detaching their listeners here is the only cleanup they get.
    googleHomeView.setOnClickListener(null);
    googleHomeView = null;
    soundView.setOnClickListener(null);
    soundView = null;
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
    // After this line every listener set in the constructor has been removed and every reference
    // this object held is null.
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
