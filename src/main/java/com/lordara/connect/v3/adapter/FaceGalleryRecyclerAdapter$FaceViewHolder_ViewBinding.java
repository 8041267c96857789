/*
 * Binds a FaceGalleryRecyclerAdapter.FaceViewHolder to its item view. It finds the container
 * layout, the face image, the checked-mask image and the name text. It sends debounced clicks on
 * the container to the holder's onItemClicked. ButterKnife's required lookups throw if an id is
 * missing or a view has the wrong type. unbind clears the four holder fields and the listener, and
 * throws on a second call.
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

public class FaceGalleryRecyclerAdapter$FaceViewHolder_ViewBinding implements Unbinder {
  private FaceGalleryRecyclerAdapter.FaceViewHolder target;

  private View itemFaceLlView;

  @UiThread
  public FaceGalleryRecyclerAdapter$FaceViewHolder_ViewBinding(final FaceGalleryRecyclerAdapter.FaceViewHolder target,
                                                               View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_face_ll, "field 'itemFaceLl' and method 'onItemClicked'");
    // The container is both a field and the click source, so it is looked up once, then cast to
    // LinearLayout and kept for unbind.
    target.itemFaceLl = Utils.castView(view, R.id.item_face_ll, "field 'itemFaceLl'", LinearLayout.class);
    itemFaceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    FaceGalleryRecyclerAdapter.FaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.itemFaceLl = null;
    target.itemFaceIv = null;
    target.itemFaceMaskIv = null;
    target.itemNameTv = null;

    // The listener is removed through the saved view, because the holder's field has already been
    // cleared.
    itemFaceLlView.setOnClickListener(null);
    itemFaceLlView = null;
  }
}
