/*
 * Connects the playback screen's layout to its activity: the constructor stores thirty views in
 * the activity's fields and attaches click listeners to ten views. These range from title-bar
 * frames to the GL video display, time bar and date list, and each listener calls one of the
 * activity's onClick methods. Where a view is both a field and a click target, it is found once
 * and then cast, so the field and the listener share one lookup. The ten clickable views are also
 * kept privately for unbind, which nulls every field, removes each listener and throws if run
 * twice.
 */
package com.lordara.connect.activity.play;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.video.GLVideoDisplay;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.widget.JATimeBarScale;

public class PlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the only guard against unbinding
   * twice.
   */
  private PlayBackActivity target;

  /**
   * These ten fields hold the clickable views apart from the activity's fields, because the record
   * and sound views have no activity field and unbind must still reach every listener.
   */
  private View titleBackView;

  private View titleFirstView;

  private View realTimeView;

  private View zoomInView;

  private View zoomOutView;

  private View captureView;

  private View voiceView;

  private View actionMaskView;

  private View recordView;

  private View soundView;

  public PlayBackActivity_ViewBinding(PlayBackActivity target) {
    // Lookups start from the whole window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or wrong class throws during construction with the
   * quoted member name, so the layout must contain all of these ids.
   */
  public PlayBackActivity_ViewBinding(final PlayBackActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarThemeTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleBarThemeTv'", TextView.class);
    // Found once with findRequiredView, then castView checks that it is a FrameLayout; the same
    // View object receives both the field and the listener.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBarBackFl' and method 'onClickBack'");
    target.mTitleBarBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBarBackFl'", FrameLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.mTitleFirstIv = Utils.findRequiredViewAsType(source, R.id.title_bar_first_iv, "field 'mTitleFirstIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_first_fl, "field 'mTitleFirstFl' and method 'onClickTitleFirst'");
    target.mTitleFirstFl = Utils.castView(view, R.id.title_bar_first_fl, "field 'mTitleFirstFl'", FrameLayout.class);
    titleFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleFirst(p0);
      }
    });
    target.mTitleSecondFl = Utils.findRequiredViewAsType(source, R.id.title_bar_second_fl, "field 'mTitleSecondFl'", FrameLayout.class);
    target.mPlayBottomLl = Utils.findRequiredViewAsType(source, R.id.play_bottom_layout_ll, "field 'mPlayBottomLl'", LinearLayout.class);
    // The GL display, time bar and date recycler are typed lookups too, so a layout that uses
    // another class for these ids fails at bind time.
    target.mGlVideoDisplay = Utils.findRequiredViewAsType(source, R.id.gl_video_play, "field 'mGlVideoDisplay'", GLVideoDisplay.class);
    target.mPlayInfoTopLl = Utils.findRequiredViewAsType(source, R.id.play_info_top_ll, "field 'mPlayInfoTopLl'", LinearLayout.class);
    target.mCenterViewFl = Utils.findRequiredViewAsType(source, R.id.play_back_center_fl, "field 'mCenterViewFl'", FrameLayout.class);
    target.mPlayInfoNetworkTv = Utils.findRequiredViewAsType(source, R.id.play_info_network_tv, "field 'mPlayInfoNetworkTv'", TextView.class);
    // The real-time label is a TextView that also serves as a button: it is stored in mRealTimeTv
    // and its clicks go to onClickRealTime.
    view = Utils.findRequiredView(source, R.id.mty_play_real_time_tv, "field 'mRealTimeTv' and method 'onClickRealTime'");
    target.mRealTimeTv = Utils.castView(view, R.id.mty_play_real_time_tv, "field 'mRealTimeTv'", TextView.class);
    realTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRealTime(p0);
      }
    });
    target.mFlowCountTv = Utils.findRequiredViewAsType(source, R.id.play_info_flow_tv, "field 'mFlowCountTv'", TextView.class);
    target.mScrollingTimeTv = Utils.findRequiredViewAsType(source, R.id.mty_scrolling_time_tv, "field 'mScrollingTimeTv'", TextView.class);
    target.mShowTalkAniIv = Utils.findRequiredViewAsType(source, R.id.mty_talk_show_ani_iv, "field 'mShowTalkAniIv'", ImageView.class);
    target.mTalkShowView = Utils.findRequiredViewAsType(source, R.id.mty_talk_show_ll, "field 'mTalkShowView'", LinearLayout.class);
    target.mPlayTimeBarView = Utils.findRequiredViewAsType(source, R.id.play_time_bar_view, "field 'mPlayTimeBarView'", JATimeBarScale.class);
    target.mDateRecycler = Utils.findRequiredViewAsType(source, R.id.date_ja_recyclerView, "field 'mDateRecycler'", JARecyclerView.class);
    // Each listener passes the clicked view as p0, which is the same object stored in the matching
    // activity field, here mPlayZoomIn.
    view = Utils.findRequiredView(source, R.id.mty_zoom_in_btn, "field 'mPlayZoomIn' and method 'onClickZoomIn'");
    target.mPlayZoomIn = Utils.castView(view, R.id.mty_zoom_in_btn, "field 'mPlayZoomIn'", Button.class);
    zoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_zoom_out_btn, "field 'mPlayZoomOut' and method 'onClickZoomOut'");
    target.mPlayZoomOut = Utils.castView(view, R.id.mty_zoom_out_btn, "field 'mPlayZoomOut'", Button.class);
    zoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_capture_ll, "field 'mPlayCaptureLl' and method 'onClickCapture'");
    target.mPlayCaptureLl = Utils.castView(view, R.id.play_capture_ll, "field 'mPlayCaptureLl'", LinearLayout.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture(p0);
      }
    });
    // The capture icon and text are bound apart from their clickable container; only
    // mPlayCaptureLl receives clicks.
    target.mPlayCaptureIv = Utils.findRequiredViewAsType(source, R.id.play_capture_iv, "field 'mPlayCaptureIv'", ImageView.class);
    target.mPlayCaptureTv = Utils.findRequiredViewAsType(source, R.id.play_capture_tv, "field 'mPlayCaptureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_voice_ll, "field 'mPlayVoiceLl' and method 'onClickVoice'");
    target.mPlayVoiceLl = Utils.castView(view, R.id.play_voice_ll, "field 'mPlayVoiceLl'", LinearLayout.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice(p0);
      }
    });
    target.mPlayVoiceIv = Utils.findRequiredViewAsType(source, R.id.play_voice_iv, "field 'mPlayVoiceIv'", ImageView.class);
    target.mPlayVoiceTv = Utils.findRequiredViewAsType(source, R.id.play_voice_tv, "field 'mPlayVoiceTv'", TextView.class);
    target.mPlayRecordIv = Utils.findRequiredViewAsType(source, R.id.play_record_iv, "field 'mPlayRecordIv'", ImageView.class);
    target.mPlayRecordTv = Utils.findRequiredViewAsType(source, R.id.play_record_tv, "field 'mPlayRecordTv'", TextView.class);
    target.mPlaySoundIv = Utils.findRequiredViewAsType(source, R.id.play_sound_iv, "field 'mPlaySoundIv'", ImageView.class);
    target.mPlaySoundTv = Utils.findRequiredViewAsType(source, R.id.play_sound_tv, "field 'mPlaySoundTv'", TextView.class);
    // No castView here: the field accepts a plain View, so any view class at this id is allowed
    // while it still receives onClickMask.
    view = Utils.findRequiredView(source, R.id.mty_play_action_mask_view, "field 'mPlayActionMaskView' and method 'onClickMask'");
    target.mPlayActionMaskView = view;
    actionMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMask(p0);
      }
    });
    // The record and sound containers are clickable but have no activity field; the activity
    // reaches only their icon and text views, bound above.
    view = Utils.findRequiredView(source, R.id.play_record_video_ll, "method 'onClickRecord'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_sound_ll, "method 'onClickSound'");
    soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayBackActivity target = this.target;
    // Reading target into a local before clearing it lets the rest of the method still null the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty activity fields, the GL display included, so the activity holds no
    // references into the torn-down layout.
    target.mTitleBarThemeTv = null;
    target.mTitleBarBackFl = null;
    target.mTitleFirstIv = null;
    target.mTitleFirstFl = null;
    target.mTitleSecondFl = null;
    target.mPlayBottomLl = null;
    target.mGlVideoDisplay = null;
    target.mPlayInfoTopLl = null;
    target.mCenterViewFl = null;
    target.mPlayInfoNetworkTv = null;
    target.mRealTimeTv = null;
    target.mFlowCountTv = null;
    target.mScrollingTimeTv = null;
    target.mShowTalkAniIv = null;
    target.mTalkShowView = null;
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

    // Listeners are removed through the private copies, because record and sound have no activity
    // field to go through; each anonymous listener captured target, so this releases the views'
    // hold on the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleFirstView.setOnClickListener(null);
    titleFirstView = null;
    realTimeView.setOnClickListener(null);
    realTimeView = null;
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    actionMaskView.setOnClickListener(null);
    actionMaskView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    // After this last removal the binder holds neither views nor the activity, and binding again
    // needs a new binder instance.
    soundView.setOnClickListener(null);
    soundView = null;
  }
}
