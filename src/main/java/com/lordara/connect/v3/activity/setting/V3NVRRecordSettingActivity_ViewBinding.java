/*
 * Binds the recording mode screen's title, Apply text and list fields to their views. Debounced
 * clicks on Apply go to onApplyClicked, and clicks on the back control go to onBackClicked. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set, as onCreate does before binding.
 */
package com.lordara.connect.v3.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class V3NVRRecordSettingActivity_ViewBinding implements Unbinder {
  private V3NVRRecordSettingActivity target;

  private View titleRightTvView;

  private View titleBackFlView;

  public V3NVRRecordSettingActivity_ViewBinding(V3NVRRecordSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V3NVRRecordSettingActivity_ViewBinding(final V3NVRRecordSettingActivity target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    View view;
    // The same Apply view fills the mTitleRightTv field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onApplyClicked'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    titleRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
    target.mFilterRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mFilterRv'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onBackClicked'");
    titleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    V3NVRRecordSettingActivity target = this.target;
    // unbind may run only once: the cleared target makes a second call throw, and the stored views
    // let both listeners be removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mFilterRv = null;

    titleRightTvView.setOnClickListener(null);
    titleRightTvView = null;
    titleBackFlView.setOnClickListener(null);
    titleBackFlView = null;
  }
}
