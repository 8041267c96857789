/*
 * Connects a gateway search row holder to its layout. It stores the title and arrow views, stores
 * the row background both as the itemBgLl field and as the click target, and routes debounced
 * clicks to onClickItemBg. unbind clears all three fields and detaches the listener.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AddGatewayRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MTY_AddGatewayRecyclerAdapter.ItemHolder target;

  private View itemBgView;

  public MTY_AddGatewayRecyclerAdapter$ItemHolder_ViewBinding(final MTY_AddGatewayRecyclerAdapter.ItemHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_wifi_name_tv, "field 'itemTitleTv'", TextView.class);
    target.itemNextIv = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemNextIv'", ImageView.class);
    // The description names both the field and the method, because this one lookup serves both.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onClickItemBg'");
    // castView checks that the found view is a RelativeLayout before it is stored as itemBgLl.
    target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", RelativeLayout.class);
    itemBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemBg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MTY_AddGatewayRecyclerAdapter.ItemHolder target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemNextIv = null;
    target.itemBgLl = null;

    // Detaching the listener releases the holder reference it captured.
    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
