/*
 * Binds BaseSettingActivity's title bar, settings list and delete label to its fields. The back
 * and confirm frames get debounced click listeners that call onClickBack and onClickSave. The
 * other views are only looked up and cast. unbind clears every field and both listeners.
 */
package com.lordara.connect.v3.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class BaseSettingActivity_ViewBinding implements Unbinder {
  private BaseSettingActivity target;

  /**
   * These fields keep the two clickable frames so unbind can remove their listeners.
   */
  private View view7f08040e;

  private View view7f080418;

  @UiThread
  public BaseSettingActivity_ViewBinding(BaseSettingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSettingActivity_ViewBinding(final BaseSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onClickBack'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    view7f08040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The confirm frame is stored in mTitleBarRightFl and triggers onClickSave.
    view = Utils.findRequiredView(source, R.id.title_confirm_fl, "field 'mTitleBarRightFl' and method 'onClickSave'");
    target.mTitleBarRightFl = Utils.castView(view, R.id.title_confirm_fl, "field 'mTitleBarRightFl'", FrameLayout.class);
    view7f080418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    // These views get no listeners, so a single typed lookup is enough; any missing view fails
    // binding with the given description.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mSettingJARecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_ja_recyclerView, "field 'mSettingJARecyclerView'", JARecyclerView.class);
    target.mDeleteChannelTv = Utils.findRequiredViewAsType(source, R.id.setting_delete_tv, "field 'mDeleteChannelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSettingActivity target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackFl = null;
    target.mTitleBarRightFl = null;
    target.mTitleTv = null;
    target.mSettingJARecyclerView = null;
    target.mDeleteChannelTv = null;

    view7f08040e.setOnClickListener(null);
    view7f08040e = null;
    view7f080418.setOnClickListener(null);
    view7f080418 = null;
  }
}
