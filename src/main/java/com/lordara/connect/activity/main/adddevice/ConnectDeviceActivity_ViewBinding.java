/*
 * Connects the activity's views and click handler to the layout: it looks up both progress images
 * and the post button, throwing if any is missing, and routes button clicks to onClickPostMsg.
 * unbind clears those references and the listener and may run only once.
 */
package com.lordara.connect.activity.main.adddevice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class ConnectDeviceActivity_ViewBinding implements Unbinder {
  private ConnectDeviceActivity target;

  private View view7f08036c;

  public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectDeviceActivity_ViewBinding(final ConnectDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mImgContentProgress = Utils.findRequiredViewAsType(source, R.id.img_content_progress, "field 'mImgContentProgress'", ImageView.class);
    target.mImgOverProgress = Utils.findRequiredViewAsType(source, R.id.img_over_progress, "field 'mImgOverProgress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.post_msg_btn, "method 'onClickPostMsg'");
    view7f08036c = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPostMsg(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectDeviceActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgContentProgress = null;
    target.mImgOverProgress = null;

    view7f08036c.setOnClickListener(null);
    view7f08036c = null;
  }
}
