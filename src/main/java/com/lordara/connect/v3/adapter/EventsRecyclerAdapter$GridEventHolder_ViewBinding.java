/*
 * Binds a GridEventHolder's single thumbnail image by id and routes debounced clicks on it to the
 * holder's onPlayClicked. unbind clears the field, detaches the listener and throws
 * IllegalStateException if it is called again after the bindings were cleared.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class EventsRecyclerAdapter$GridEventHolder_ViewBinding implements Unbinder {
  private EventsRecyclerAdapter.GridEventHolder target;

  /**
   * Kept only so unbind can remove the click listener from the thumbnail.
   */
  private View thumbView;

  public EventsRecyclerAdapter$GridEventHolder_ViewBinding(
      final EventsRecyclerAdapter.GridEventHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_thumb_iv, "field 'itemThumbIv' and method 'onPlayClicked'");
    target.itemThumbIv = Utils.castView(view, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    thumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventsRecyclerAdapter.GridEventHolder target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIv = null;

    thumbView.setOnClickListener(null);
    thumbView = null;
  }
}
