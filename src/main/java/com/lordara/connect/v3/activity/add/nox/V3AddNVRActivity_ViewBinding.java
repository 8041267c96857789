/*
 * Connects the add-NVR activity to its layout: it finds the six required views and stores them in
 * the activity's fields, then wires the scan, add and back views to onClickScan, onClickAdd and
 * onClickBack through debouncing listeners. unbind undoes this by clearing the fields and the
 * three click listeners.
 */
package com.lordara.connect.v3.activity.add.nox;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class V3AddNVRActivity_ViewBinding implements Unbinder {
  private V3AddNVRActivity target;

  /**
   * Click views are kept so unbind can detach their listeners.
   */
  private View scanView;
  private View addView;
  private View backView;

  @UiThread
  public V3AddNVRActivity_ViewBinding(V3AddNVRActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V3AddNVRActivity_ViewBinding(final V3AddNVRActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws at bind time and names the field in the
    // message.
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    View view;
    // One view serves both as the mScanTv field and as the scan click target.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mScanTv' and method 'onClickScan'");
    target.mScanTv = Utils.castView(view, R.id.title_right_tv, "field 'mScanTv'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScan();
      }
    });
    target.mCloudIdEdt = Utils.findRequiredViewAsType(source, R.id.v3_add_nvr_cloud_id_edt, "field 'mCloudIdEdt'", EditText.class);
    target.mDeviceNameEt = Utils.findRequiredViewAsType(source, R.id.v3_add_nvr_device_name_et, "field 'mDeviceNameEt'", EditText.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.v3_add_nvr_user_name_et, "field 'mUserNameEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.v3_add_nvr_password_et, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v3_add_nvr_tv, "method 'onClickAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V3AddNVRActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mScanTv = null;
    target.mCloudIdEdt = null;
    target.mDeviceNameEt = null;
    target.mUserNameEt = null;
    target.mPasswordEt = null;

    scanView.setOnClickListener(null);
    scanView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
