/*
 * Wires the device display screen's views to fields of DeviceDisplayActivity and routes their
 * clicks to its onClick handlers. A binding is made from the activity alone, which searches its
 * window's decor view, or from an explicit root view. The constructor looks up each id in order
 * and casts it where the field needs a specific widget type. Clickable views are also kept in
 * private fields here, so unbind can still detach their listeners after it has nulled the
 * activity's fields. The binding is single-use: unbind clears the target reference and throws on
 * any later call.
 */
package com.lordara.connect.vrcam.activity.display;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.video.GLVideoDisplay;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.widget.JATimeBarScale;

public class DeviceDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks a binding that has been cleared.
   */
  private DeviceDisplayActivity target;

  /**
   * These view fields exist so unbind can reach each clicked view after the activity's own fields
   * are cleared. Five of the clicked views, bound near the end of the constructor, are stored
   * nowhere else.
   */
  private View view7f08040e;

  private View view7f080411;

  private View view7f0802b8;

  private View view7f08037e;

  private View view7f0802ed;

  private View view7f0802ee;

  private View view7f08034a;

  private View view7f08035d;

  private View view7f0802b6;

  private View view7f08037d;

  private View view7f080355;

  private View view7f080357;

  private View view7f08028a;

  private View view7f08028f;

  /**
   * Searches the whole window from its decor view, so the activity's content must already be set;
   * otherwise the first required lookup throws IllegalStateException.
   */
  public DeviceDisplayActivity_ViewBinding(DeviceDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom. A missing id or a wrong widget type throws IllegalStateException at
   * that point, leaving earlier fields and listeners set and later ones unset.
   */
  public DeviceDisplayActivity_ViewBinding(final DeviceDisplayActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarThemeTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleBarThemeTv'", TextView.class);
    // findRequiredView checks only that the view exists; castView then checks that it is a
    // FrameLayout before the activity field is set.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBarBackFl' and method 'onClickBack'");
    target.mTitleBarBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBarBackFl'", FrameLayout.class);
    view7f08040e = view;
    // DebouncingOnClickListener shares one enabled flag across its instances and turns it back on
    // by posting to the main thread. A second tap on any of these views before that post runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    target.mTitleFirstIv = Utils.findRequiredViewAsType(source, R.id.title_bar_first_iv, "field 'mTitleFirstIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_first_fl, "field 'mTitleFirstFl' and method 'onClickTitleFirst'");
    target.mTitleFirstFl = Utils.castView(view, R.id.title_bar_first_fl, "field 'mTitleFirstFl'", FrameLayout.class);
    view7f080411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitleFirst(v);
      }
    });
    target.mTitleSecondFl = Utils.findRequiredViewAsType(source, R.id.title_bar_second_fl, "field 'mTitleSecondFl'", FrameLayout.class);
    target.mPlayBottomLl = Utils.findRequiredViewAsType(source, R.id.play_bottom_layout_ll, "field 'mPlayBottomLl'", LinearLayout.class);
    target.mGlVideoDisplay = Utils.findRequiredViewAsType(source, R.id.gl_video_play, "field 'mGlVideoDisplay'", GLVideoDisplay.class);
    target.mPlayInfoTopLl = Utils.findRequiredViewAsType(source, R.id.play_info_top_ll, "field 'mPlayInfoTopLl'", LinearLayout.class);
    target.mCenterViewFl = Utils.findRequiredViewAsType(source, R.id.play_back_center_fl, "field 'mCenterViewFl'", FrameLayout.class);
    // mPlayInfoStateTv is bound as an ImageView, matching the play_info_state_iv id, so the
    // activity's field must accept that type.
    target.mPlayInfoStateTv = Utils.findRequiredViewAsType(source, R.id.play_info_state_iv, "field 'mPlayInfoStateTv'", ImageView.class);
    target.mPlayInfoNetworkTv = Utils.findRequiredViewAsType(source, R.id.play_info_network_tv, "field 'mPlayInfoNetworkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mty_play_real_time_tv, "field 'mRealTimeTv' and method 'onClickRealTime'");
    target.mRealTimeTv = Utils.castView(view, R.id.mty_play_real_time_tv, "field 'mRealTimeTv'", TextView.class);
    view7f0802b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRealTime(v);
      }
    });
    target.mFlowCountTv = Utils.findRequiredViewAsType(source, R.id.play_info_flow_tv, "field 'mFlowCountTv'", TextView.class);
    target.mScrollingTimeTv = Utils.findRequiredViewAsType(source, R.id.mty_scrolling_time_tv, "field 'mScrollingTimeTv'", TextView.class);
    target.mShowTalkAniIv = Utils.findRequiredViewAsType(source, R.id.mty_talk_show_ani_iv, "field 'mShowTalkAniIv'", ImageView.class);
    target.mTalkShowView = Utils.findRequiredViewAsType(source, R.id.mty_talk_show_ll, "field 'mTalkShowView'", LinearLayout.class);
    // onClickGoogleHome is also attached to record_google_home_btn further down, so a tap on
    // either the layout or the button reaches the same handler.
    view = Utils.findRequiredView(source, R.id.record_google_home_ll, "field 'mRecordGoogleHomeLl' and method 'onClickGoogleHome'");
    target.mRecordGoogleHomeLl = Utils.castView(view, R.id.record_google_home_ll, "field 'mRecordGoogleHomeLl'", LinearLayout.class);
    view7f08037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoogleHome(v);
      }
    });
    // findRequiredViewAsType casts to these custom widget classes, so the view under each id must
    // be an instance of them.
    target.mPlayTimeBarView = Utils.findRequiredViewAsType(source, R.id.play_time_bar_view, "field 'mPlayTimeBarView'", JATimeBarScale.class);
    target.mDateRecycler = Utils.findRequiredViewAsType(source, R.id.date_ja_recyclerView, "field 'mDateRecycler'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mty_zoom_in_btn, "field 'mPlayZoomIn' and method 'onClickZoomIn'");
    target.mPlayZoomIn = Utils.castView(view, R.id.mty_zoom_in_btn, "field 'mPlayZoomIn'", Button.class);
    view7f0802ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickZoomIn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_zoom_out_btn, "field 'mPlayZoomOut' and method 'onClickZoomOut'");
    target.mPlayZoomOut = Utils.castView(view, R.id.mty_zoom_out_btn, "field 'mPlayZoomOut'", Button.class);
    view7f0802ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickZoomOut(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_capture_ll, "field 'mPlayCaptureLl' and method 'onClickCapture'");
    target.mPlayCaptureLl = Utils.castView(view, R.id.play_capture_ll, "field 'mPlayCaptureLl'", LinearLayout.class);
    view7f08034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCapture(v);
      }
    });
    // Only the container mPlayCaptureLl receives clicks; the capture icon and label are bound
    // without listeners.
    target.mPlayCaptureIv = Utils.findRequiredViewAsType(source, R.id.play_capture_iv, "field 'mPlayCaptureIv'", ImageView.class);
    target.mPlayCaptureTv = Utils.findRequiredViewAsType(source, R.id.play_capture_tv, "field 'mPlayCaptureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_voice_ll, "field 'mPlayVoiceLl' and method 'onClickVoice'");
    target.mPlayVoiceLl = Utils.castView(view, R.id.play_voice_ll, "field 'mPlayVoiceLl'", LinearLayout.class);
    view7f08035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVoice(v);
      }
    });
    target.mPlayVoiceIv = Utils.findRequiredViewAsType(source, R.id.play_voice_iv, "field 'mPlayVoiceIv'", ImageView.class);
    target.mPlayVoiceTv = Utils.findRequiredViewAsType(source, R.id.play_voice_tv, "field 'mPlayVoiceTv'", TextView.class);
    // The record and sound icons and labels are bound here, while their clickable containers are
    // bound later with listeners only.
    target.mPlayRecordIv = Utils.findRequiredViewAsType(source, R.id.play_record_iv, "field 'mPlayRecordIv'", ImageView.class);
    target.mPlayRecordTv = Utils.findRequiredViewAsType(source, R.id.play_record_tv, "field 'mPlayRecordTv'", TextView.class);
    target.mPlaySoundIv = Utils.findRequiredViewAsType(source, R.id.play_sound_iv, "field 'mPlaySoundIv'", ImageView.class);
    target.mPlaySoundTv = Utils.findRequiredViewAsType(source, R.id.play_sound_tv, "field 'mPlaySoundTv'", TextView.class);
    // The mask is stored as a plain View with no cast, so any widget type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.mty_play_action_mask_view, "field 'mPlayActionMaskView' and method 'onClickMask'");
    target.mPlayActionMaskView = view;
    view7f0802b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMask(v);
      }
    });
    target.mLightBgRl = Utils.findRequiredViewAsType(source, R.id.mty_light_rl, "field 'mLightBgRl'", RelativeLayout.class);
    target.mLightLeftIv = Utils.findRequiredViewAsType(source, R.id.mty_light_left_iv, "field 'mLightLeftIv'", ImageView.class);
    target.mLightRightIv = Utils.findRequiredViewAsType(source, R.id.mty_light_right_iv, "field 'mLightRightIv'", ImageView.class);
    // From here on the clicked views have no activity field. The description names only the
    // method, and the view is kept solely in this class for unbind.
    view = Utils.findRequiredView(source, R.id.record_google_home_btn, "method 'onClickGoogleHome'");
    view7f08037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoogleHome(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_record_video_ll, "method 'onClickRecord'");
    view7f080355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecord(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_sound_ll, "method 'onClickSound'");
    view7f080357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSound(v);
      }
    });
    // The left and right light frames take clicks, while their images mLightLeftIv and
    // mLightRightIv, bound above, do not.
    view = Utils.findRequiredView(source, R.id.mty_light_left_fl, "method 'onClickLightControl'");
    view7f08028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLightControl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_light_right_fl, "method 'onClickLightAlert'");
    view7f08028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLightAlert(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDisplayActivity target = this.target;
    // Nulling this.target before clearing anything means a repeated call throws here rather than
    // dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references into the view tree; after unbind the
    // activity must not touch them.
    target.mTitleBarThemeTv = null;
    target.mTitleBarBackFl = null;
    target.mTitleFirstIv = null;
    target.mTitleFirstFl = null;
    target.mTitleSecondFl = null;
    target.mPlayBottomLl = null;
    target.mGlVideoDisplay = null;
    target.mPlayInfoTopLl = null;
    target.mCenterViewFl = null;
    target.mPlayInfoStateTv = null;
    target.mPlayInfoNetworkTv = null;
    target.mRealTimeTv = null;
    target.mFlowCountTv = null;
    target.mScrollingTimeTv = null;
    target.mShowTalkAniIv = null;
    target.mTalkShowView = null;
    target.mRecordGoogleHomeLl = null;
    target.mPlayTimeBarView = null;
    target.mDateRecycler = null;
    target.mPlayZoomIn = null;
    target.mPlayZoomOut = null;
    target.mPlayCaptureLl = null;
    target.mPlayCaptureIv = null;
    target.mPlayCaptureTv = null;
    target.mPlayVoiceLl = null;
    target.mPlayVoiceIv = null;
    target.mPlayVoiceTv = null;
    target.mPlayRecordIv = null;
    target.mPlayRecordTv = null;
    target.mPlaySoundIv = null;
    target.mPlaySoundTv = null;
    target.mPlayActionMaskView = null;
    target.mLightBgRl = null;
    target.mLightLeftIv = null;
    target.mLightRightIv = null;

    // Detaching the listeners releases the anonymous listener objects, each of which captures the
    // activity. The private copies are needed here because the activity's fields are already null.
    view7f08040e.setOnClickListener(null);
    view7f08040e = null;
    view7f080411.setOnClickListener(null);
    view7f080411 = null;
    view7f0802b8.setOnClickListener(null);
    view7f0802b8 = null;
    view7f08037e.setOnClickListener(null);
    view7f08037e = null;
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f0802ee.setOnClickListener(null);
    view7f0802ee = null;
    view7f08034a.setOnClickListener(null);
    view7f08034a = null;
    view7f08035d.setOnClickListener(null);
    view7f08035d = null;
    view7f0802b6.setOnClickListener(null);
    view7f0802b6 = null;
    view7f08037d.setOnClickListener(null);
    view7f08037d = null;
    view7f080355.setOnClickListener(null);
    view7f080355 = null;
    view7f080357.setOnClickListener(null);
    view7f080357 = null;
    view7f08028a.setOnClickListener(null);
    view7f08028a = null;
    view7f08028f.setOnClickListener(null);
    view7f08028f = null;
  }
}
