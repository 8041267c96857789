/*
 * Wires a FaceViewHolder to its item layout. The constructor looks up four required child views by
 * id and stores them in the holder's fields. It also puts a debouncing click listener on the row
 * container that forwards to onItemClicked. unbind undoes all of this once, and a second call
 * throws.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.MultiShapeView2;

public class UnfamiliarFaceGalleryRecyclerAdapter$FaceViewHolder_ViewBinding implements Unbinder {
  private UnfamiliarFaceGalleryRecyclerAdapter.FaceViewHolder target;

  /**
   * Keeps the row container so that unbind can detach the click listener from it.
   */
  private View view7f0801cf;

  @UiThread
  public UnfamiliarFaceGalleryRecyclerAdapter$FaceViewHolder_ViewBinding(final UnfamiliarFaceGalleryRecyclerAdapter.FaceViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if source lacks this id, so a mismatched layout fails
    // here rather than with a later null field.
    view = Utils.findRequiredView(source, R.id.item_face_ll, "field 'itemFaceLl' and method 'onItemClicked'");
    target.itemFaceLl = Utils.castView(view, R.id.item_face_ll, "field 'itemFaceLl'", LinearLayout.class);
    view7f0801cf = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so onItemClicked fires once per
    // tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.itemFaceIv = Utils.findRequiredViewAsType(source, R.id.item_face_iv, "field 'itemFaceIv'", MultiShapeView2.class);
    target.itemFaceMaskIv = Utils.findRequiredViewAsType(source, R.id.item_face_mask_iv, "field 'itemFaceMaskIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnfamiliarFaceGalleryRecyclerAdapter.FaceViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind hits this check instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFaceLl = null;
    target.itemFaceIv = null;
    target.itemFaceMaskIv = null;
    target.itemNameTv = null;

    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
  }
}
