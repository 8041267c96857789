/*
 * Connects the video-play activity to its layout: the constructor stores four views in the
 * activity's fields and attaches a click listener to eight other views. Each listener forwards the
 * click to one of the activity's onClick methods. The clickable views are also kept in private
 * fields so that unbind can detach their listeners later. unbind clears the activity's fields and
 * every listener, and calling it a second time throws.
 */
package com.lordara.connect.activity.play;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class NativePlayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  private NativePlayActivity target;

  private View titleBackView;

  private View volumeView;

  private View scaleView;

  private View vrView;

  private View splitView;

  private View playBackView;

  private View playPlayView;

  private View futView;

  public NativePlayActivity_ViewBinding(NativePlayActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public NativePlayActivity_ViewBinding(final NativePlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the member in that error.
    target.mTopLayoutLl = Utils.findRequiredViewAsType(source, R.id.video_play_top_layout_ll, "field 'mTopLayoutLl'", LinearLayout.class);
    target.mBottomLayoutFl = Utils.findRequiredViewAsType(source, R.id.video_play_bottom_layout_fl, "field 'mBottomLayoutFl'", FrameLayout.class);
    target.mScaleIv = Utils.findRequiredViewAsType(source, R.id.video_play_scale_iv, "field 'mScaleIv'", ImageView.class);
    target.mVolumeIv = Utils.findRequiredViewAsType(source, R.id.video_play_volume_iv, "field 'mVolumeIv'", ImageView.class);
    // The activity has no field for these clickable views, so each is kept here; unbind needs the
    // reference to remove the listener.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    titleBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step, posted to the
    // main thread after a click, has run, so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_volume_fl, "method 'onClickVolume'");
    volumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVolume(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_scale_fl, "method 'onClickScale'");
    scaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScale(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_vr_fl, "method 'onClickVR'");
    vrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVR(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_split_fl, "method 'onClickSplit'");
    splitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSplit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_back_fl, "method 'onClickPlayBack'");
    playBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_play_fl, "method 'onClickPlayPlay'");
    playPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_fut_fl, "method 'onClickPlayFut'");
    futView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayFut(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NativePlayActivity target = this.target;
    // A second unbind finds target already null and fails here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the four looked-up views so the activity keeps no references to this layout after
    // unbind.
    target.mTopLayoutLl = null;
    target.mBottomLayoutFl = null;
    target.mScaleIv = null;
    target.mVolumeIv = null;

    // Each anonymous listener captured target, so removing it stops the view from keeping the
    // activity reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    volumeView.setOnClickListener(null);
    volumeView = null;
    scaleView.setOnClickListener(null);
    scaleView = null;
    vrView.setOnClickListener(null);
    vrView = null;
    splitView.setOnClickListener(null);
    splitView = null;
    playBackView.setOnClickListener(null);
    playBackView = null;
    playPlayView.setOnClickListener(null);
    playPlayView = null;
    futView.setOnClickListener(null);
    futView = null;
  }
}
