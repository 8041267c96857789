/*
 * Binds each view field of an EventsRecyclerAdapter.EventHolder to the view with the matching id
 * in its item layout. It also routes clicks on four of those views (more, surface, play, stop) to
 * the holder's handler methods through debouncing listeners. The constructor does every lookup and
 * keeps the four clickable views so unbind can detach their listeners later. unbind is meant to
 * run once: it clears the holder's fields and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.lordara.connect.v3.adapter;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.MultiShapeView2;

public class EventsRecyclerAdapter$EventHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private EventsRecyclerAdapter.EventHolder target;

  /**
   * The four view fields below are kept only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View moreView;

  private View displayView;

  private View playView;

  private View stopView;

  public EventsRecyclerAdapter$EventHolder_ViewBinding(final EventsRecyclerAdapter.EventHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type, and the quoted text names the field in that message.
    target.itemCamNameTv = Utils.findRequiredViewAsType(source, R.id.item_cam_name_tv, "field 'itemCamNameTv'", TextView.class);
    target.itemTypeTv = Utils.findRequiredViewAsType(source, R.id.item_type_tv, "field 'itemTypeTv'", TextView.class);
    // For clickable views, lookup and cast are split so the same View can be stored in the field,
    // kept for unbind and given a listener; the message names both the field and the handler
    // method.
    view = Utils.findRequiredView(source, R.id.item_more_iv, "field 'itemMoreIv' and method 'onMoreClicked'");
    target.itemMoreIv = Utils.castView(view, R.id.item_more_iv, "field 'itemMoreIv'", ImageView.class);
    moreView = view;
    // A Butter Knife debouncing listener, so a quick repeated tap does not call the handler again
    // before the first click has been dealt with.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked(p0);
      }
    });
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    target.itemPlayAreaFl = Utils.findRequiredViewAsType(source, R.id.item_play_area_fl, "field 'itemPlayAreaFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.item_view_sv, "field 'itemViewSv' and method 'onDisplayClicked'");
    target.itemViewSv = Utils.castView(view, R.id.item_view_sv, "field 'itemViewSv'", SurfaceView.class);
    displayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayClicked(p0);
      }
    });
    target.itemPlayDurationTv = Utils.findRequiredViewAsType(source, R.id.item_play_duration_tv, "field 'itemPlayDurationTv'", TextView.class);
    target.itemTotalDurationTv = Utils.findRequiredViewAsType(source, R.id.item_total_duration_tv, "field 'itemTotalDurationTv'", TextView.class);
    target.itemProgressSb = Utils.findRequiredViewAsType(source, R.id.item_progress_sb, "field 'itemProgressSb'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.item_play_iv, "field 'itemPlayIv' and method 'onPlayClicked'");
    target.itemPlayIv = Utils.castView(view, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClicked(p0);
      }
    });
    target.itemFaceIv = Utils.findRequiredViewAsType(source, R.id.item_face_iv, "field 'itemFaceIv'", MultiShapeView2.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemTimeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'itemTimeTv'", TextView.class);
    target.itemDurationTv = Utils.findRequiredViewAsType(source, R.id.item_duration_tv, "field 'itemDurationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_stop_iv, "field 'itemStopIv' and method 'onStopClicked'");
    target.itemStopIv = Utils.castView(view, R.id.item_stop_iv, "field 'itemStopIv'", ImageView.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopClicked(p0);
      }
    });
    target.itemDividerLl = Utils.findRequiredViewAsType(source, R.id.item_divider_ll, "field 'itemDividerLl'", LinearLayout.class);
    target.itemLoadingPb = Utils.findRequiredViewAsType(source, R.id.item_loading_pb, "field 'itemLoadingPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before this.target is nulled, so its fields can still be
    // cleared below.
    EventsRecyclerAdapter.EventHolder target = this.target;
    // A second unbind reaches this point with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCamNameTv = null;
    target.itemTypeTv = null;
    target.itemMoreIv = null;
    target.itemThumbIv = null;
    target.itemPlayAreaFl = null;
    target.itemViewSv = null;
    target.itemPlayDurationTv = null;
    target.itemTotalDurationTv = null;
    target.itemProgressSb = null;
    target.itemPlayIv = null;
    target.itemFaceIv = null;
    target.itemNameTv = null;
    target.itemTimeTv = null;
    target.itemDurationTv = null;
    target.itemStopIv = null;
    target.itemDividerLl = null;
    target.itemLoadingPb = null;

    // Listeners are detached so the views no longer hold the anonymous listeners that reference
    // the holder.
    moreView.setOnClickListener(null);
    moreView = null;
    displayView.setOnClickListener(null);
    displayView = null;
    playView.setOnClickListener(null);
    playView = null;
    stopView.setOnClickListener(null);
    stopView = null;
  }
}
