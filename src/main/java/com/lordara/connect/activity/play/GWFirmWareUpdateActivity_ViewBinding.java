/*
 * Connects GWFirmWareUpdateActivity to its layout. The constructor fills the title views and three
 * five-element view lists, and routes clicks on the update button and the back container to
 * onClickUpdate and onClickBack. unbind reverses this once, nulling the target's fields and
 * detaching both listeners.
 */
package com.lordara.connect.activity.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class GWFirmWareUpdateActivity_ViewBinding implements Unbinder {
  private GWFirmWareUpdateActivity target;

  /**
   * The two click-target views are kept here only so that unbind can remove their listeners.
   */
  private View view2131231081;

  private View view2131231758;

  public GWFirmWareUpdateActivity_ViewBinding(GWFirmWareUpdateActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public GWFirmWareUpdateActivity_ViewBinding(final GWFirmWareUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
    // Only the click is bound for this view; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.firmware_update_tv, "method 'onClickUpdate'");
    view2131231081 = view;
    // The debouncing listener ignores further clicks that arrive while one is being handled, so a
    // double tap sends one update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    view2131231758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // Layout order sets the indices: channels one to four at 0–3 and the device title at 4.
    target.mListTitleTv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.channel_one_tv, "field 'mListTitleTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_two_tv, "field 'mListTitleTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_three_tv, "field 'mListTitleTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_four_tv, "field 'mListTitleTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.nvr_tv, "field 'mListTitleTv'", TextView.class));
    // Here the device view is at index 0 and the channels are at 1–4, the reverse of mListTitleTv.
    target.mListUpdateTv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.nvr_update_tv, "field 'mListUpdateTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_one_update_tv, "field 'mListUpdateTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_two_update_tv, "field 'mListUpdateTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_three_update_tv, "field 'mListUpdateTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_four_update_tv, "field 'mListUpdateTv'", TextView.class));
    target.mListIv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.nvr_update_iv, "field 'mListIv'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_one_update_iv, "field 'mListIv'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_two_update_iv, "field 'mListIv'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_three_update_iv, "field 'mListIv'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_four_update_iv, "field 'mListIv'", ImageView.class));
  }

  @Override
  public void unbind() {
    GWFirmWareUpdateActivity target = this.target;
    // Nulling target first means a second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleBackIv = null;
    target.mListTitleTv = null;
    target.mListUpdateTv = null;
    target.mListIv = null;

    // Detaching the listeners releases the anonymous listeners, which each hold the activity.
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231758.setOnClickListener(null);
    view2131231758 = null;
  }
}
