/*
 * Binds the views of an events list row to an EventsViewHolder and sends clicks on three of them
 * to that holder's handler methods. The constructor looks up each required view in the row and
 * stores it on the holder. It also keeps the three clickable views in fields so that unbind can
 * detach their listeners later. unbind may run only once after construction.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivia.commonui.widget.imageview.JAImageView;
import com.lordara.connect.R;

public class NVREventsRecyclerAdapter$EventsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NVREventsRecyclerAdapter.EventsViewHolder target;

  private View view7f0801cc;

  private View view7f0801b3;

  private View view7f0801ee;

  @UiThread
  public NVREventsRecyclerAdapter$EventsViewHolder_ViewBinding(
      final NVREventsRecyclerAdapter.EventsViewHolder target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, and its value is copied into the matching view field
    // before it is overwritten.
    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemChannelTv = Utils.findRequiredViewAsType(source, R.id.item_channel_tv, "field 'itemChannelTv'", TextView.class);
    target.itemDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescriptionTv'", TextView.class);
    target.itemTimeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'itemTimeTv'", TextView.class);
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", JAImageView.class);
    target.itemProgressTv = Utils.findRequiredViewAsType(source, R.id.item_progress_tv, "field 'itemProgressTv'", TextView.class);
    target.itemRateTv = Utils.findRequiredViewAsType(source, R.id.item_rate_tv, "field 'itemRateTv'", TextView.class);
    target.itemSizeTv = Utils.findRequiredViewAsType(source, R.id.item_size_tv, "field 'itemSizeTv'", TextView.class);
    // The download view is both stored on the holder and given a listener, so it is looked up
    // untyped first and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.item_download_iv, "field 'itemDownloadIv' and method 'onClickDownload'");
    target.itemDownloadIv = Utils.castView(view, R.id.item_download_iv, "field 'itemDownloadIv'", ImageView.class);
    view7f0801cc = view;
    // Butter Knife's DebouncingOnClickListener calls doClick, and it can drop taps that follow one
    // another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDownload(clicked);
      }
    });
    // The background and play views are not stored on the holder, so only these fields keep a
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickItemBg'");
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItemBg(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_play_iv, "method 'onClickPlay'");
    view7f0801ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPlay(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NVREventsRecyclerAdapter.EventsViewHolder target = this.target;
    // After the first unbind, target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemChannelTv = null;
    target.itemDescriptionTv = null;
    target.itemTimeTv = null;
    target.itemThumbIv = null;
    target.itemProgressTv = null;
    target.itemRateTv = null;
    target.itemSizeTv = null;
    target.itemDownloadIv = null;

    // Each listener captures target, so removing it before dropping the reference stops the row
    // views from keeping the holder.
    view7f0801cc.setOnClickListener(null);
    view7f0801cc = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
  }
}
