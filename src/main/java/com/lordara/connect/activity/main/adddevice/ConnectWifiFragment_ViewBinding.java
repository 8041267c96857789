package com.lordara.connect.activity.main.adddevice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

/**
 * Sets ConnectWifiFragment's recycler view field from the fragment's root view and clears it in
 * unbind(); calling unbind() a second time throws IllegalStateException.
 */
public class ConnectWifiFragment_ViewBinding implements Unbinder {
  private ConnectWifiFragment target;

  public ConnectWifiFragment_ViewBinding(ConnectWifiFragment target, View source) {
    this.target = target;

    // Throws if the layout has no ja_recyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    ConnectWifiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
