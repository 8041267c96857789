/*
 * Connects MyFragment to its inflated layout by assigning the version TextView and attaching a
 * debouncing click listener to each of the eight menu rows. Each listener forwards the tap to the
 * matching fragment method. The row views are kept in fields so that unbind can remove the
 * listeners and drop every reference. After unbind, the binding cannot be used again.
 */
package com.lordara.connect.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Kept only so that unbind can remove this row's click listener.
   */
  private View nativeResLl;

  private View alarmMsgLl;

  private View alarmSettingLl;

  private View settingLl;

  private View modifyLl;

  private View helpLl;

  private View checkUpdateLl;

  private View sysMsgLl;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TextView.
    target.sysMsgTv = Utils.findRequiredViewAsType(source, R.id.sys_msg_tv, "field 'sysMsgTv'", TextView.class);
    // One local is reused for every row: look the row up, keep it in its field, then attach the
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.native_res_ll, "method 'nativeResource'");
    nativeResLl = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
    // re-enable runs, so a fast double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target here is the constructor parameter captured by the listener; unbind only clears
        // the field, so the listeners have to be removed explicitly.
        target.nativeResource(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_msg_ll, "method 'alarmMsg'");
    alarmMsgLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.alarmMsg(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_setting_ll, "method 'alarmSetting'");
    alarmSettingLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.alarmSetting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll, "method 'setting'");
    settingLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_ll, "method 'modifyPassword'");
    modifyLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyPassword(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_ll, "method 'help'");
    helpLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.help(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update_ll, "method 'checkUpdate'");
    checkUpdateLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkUpdate(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_msg_ll, "method 'systemMessage'");
    sysMsgLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.systemMessage(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind twice throws instead of failing later on a null reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysMsgTv = null;

    // Listeners are removed before the views are dropped, so the listeners, which hold the
    // fragment, can no longer be reached through the view hierarchy.
    nativeResLl.setOnClickListener(null);
    nativeResLl = null;
    alarmMsgLl.setOnClickListener(null);
    alarmMsgLl = null;
    alarmSettingLl.setOnClickListener(null);
    alarmSettingLl = null;
    settingLl.setOnClickListener(null);
    settingLl = null;
    modifyLl.setOnClickListener(null);
    modifyLl = null;
    helpLl.setOnClickListener(null);
    helpLl = null;
    checkUpdateLl.setOnClickListener(null);
    checkUpdateLl = null;
    sysMsgLl.setOnClickListener(null);
    sysMsgLl = null;
  }
}
