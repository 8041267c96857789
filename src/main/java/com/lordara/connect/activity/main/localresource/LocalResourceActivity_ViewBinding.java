/*
 * Assigns LocalResourceActivity's pager and bottom bar, wires its five clickable views to their
 * handlers through debouncing listeners, and fills its two header view lists. unbind reverses all
 * of this, setting fields to null and removing listeners, and a second unbind throws.
 */
package com.lordara.connect.activity.main.localresource;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.JAViewPager;

public class LocalResourceActivity_ViewBinding implements Unbinder {
  private LocalResourceActivity target;

  /**
   * Each of these fields keeps one clicked view so that unbind can remove its listener.
   */
  private View view2131231662;

  private View view2131230801;

  private View view2131231874;

  private View view2131231028;

  private View view2131230902;

  public LocalResourceActivity_ViewBinding(LocalResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalResourceActivity_ViewBinding(final LocalResourceActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_local_resource_viewPager, "field 'mViewPager'", JAViewPager.class);
    target.bottomLayoutRl = Utils.findRequiredViewAsType(source, R.id.edit_bottom_layout, "field 'bottomLayoutRl'", RelativeLayout.class);
    // Each lookup throws, naming the handler method, when its id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.select_all_cb, "method 'onCheckBox'");
    view2131231662 = view;
    // The debouncing listener drops a click that follows another too quickly. A fast double tap on
    // edit therefore toggles edit mode once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBox(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_rl, "method 'onClickCapture'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_record_rl, "method 'onClickVideoCapture'");
    view2131231874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoCapture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_fl, "method 'onClickEditFl'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditFl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_rubbish_fl, "method 'onClickDelectFl'");
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelectFl(p0);
      }
    });
    // listFilteringNull builds a list that skips nulls. Both lookups are required and throw if
    // their view is missing, so the list always holds two entries in argument order: index 0 is
    // the screenshot header and index 1 the video header. These indexes match the page positions
    // that setIndicator colors.
    target.headTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.my_local_head_tv_print_screen, "field 'headTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.my_local_head_tv_video_play, "field 'headTextViews'", TextView.class));
    // The line views are looked up without a type cast, because the field is a List<View>. Their
    // order pairs each one with the header text at the same index.
    target.headLineTVs = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.my_local_head_tv_print_line, "field 'headLineTVs'"), 
        Utils.findRequiredView(source, R.id.my_local_head_tv_video_line, "field 'headLineTVs'"));
  }

  @Override
  public void unbind() {
    LocalResourceActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.bottomLayoutRl = null;
    target.headTextViews = null;
    target.headLineTVs = null;

    // Removing each listener releases the anonymous listener, which holds the activity as target.
    view2131231662.setOnClickListener(null);
    view2131231662 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231874.setOnClickListener(null);
    view2131231874 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}
