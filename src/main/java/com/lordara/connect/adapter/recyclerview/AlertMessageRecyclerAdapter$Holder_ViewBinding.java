/*
 * Binds the four text views of an alert row holder to views in the row layout and later releases
 * them. The constructor finds each view in the inflated row by id and stores it on the holder.
 * unbind clears the same fields.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class AlertMessageRecyclerAdapter$Holder_ViewBinding implements Unbinder {
  private AlertMessageRecyclerAdapter.Holder target;

  public AlertMessageRecyclerAdapter$Holder_ViewBinding(AlertMessageRecyclerAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view found there is not a TextView.
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.alert_name_tv, "field 'titleNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.alert_time_tv, "field 'timeTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.alert_id_tv, "field 'idTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.alert_content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertMessageRecyclerAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleNameTv = null;
    target.timeTv = null;
    target.idTv = null;
    target.contentTv = null;
  }
}
