/*
 * Connects AddIPDeviceInputActivity's annotated fields to their layout views and attaches
 * debounced click listeners for the complete text, the hide icon and the two test buttons; unbind
 * undoes both. The constructor looks up each view by id under source and casts it to the field's
 * type. Views that get a listener are also kept in fields here so unbind can remove it. mImgScan
 * is bound as a field only and gets no listener. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.lordara.connect.activity.main.addconnecteddevice;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class AddIPDeviceInputActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private AddIPDeviceInputActivity target;

  /**
   * These four fields keep the views that got click listeners, for removal in unbind.
   */
  private View view2131231778;

  private View view2131231132;

  private View view2131230789;

  private View view2131230790;

  public AddIPDeviceInputActivity_ViewBinding(AddIPDeviceInputActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AddIPDeviceInputActivity_ViewBinding(final AddIPDeviceInputActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type makes the lookup fail with the quoted field
    // description in the error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right2_tv, "field 'mTitleRight2Tv' and method 'onCompleteClicked'");
    target.mTitleRight2Tv = Utils.castView(view, R.id.title_right2_tv, "field 'mTitleRight2Tv'", TextView.class);
    view2131231778 = view;
    // Debouncing drops rapid repeat taps, so one burst of taps on complete starts only one fetch
    // and upload chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    target.mTitleRight2Fl = Utils.findRequiredViewAsType(source, R.id.title_right2_fl, "field 'mTitleRight2Fl'", FrameLayout.class);
    target.mEdtIpddns = Utils.findRequiredViewAsType(source, R.id.edt_ipddns, "field 'mEdtIpddns'", EditText.class);
    target.mImgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'mImgScan'", ImageView.class);
    target.mEdtPort = Utils.findRequiredViewAsType(source, R.id.edt_port, "field 'mEdtPort'", EditText.class);
    target.mEdtDevicenick = Utils.findRequiredViewAsType(source, R.id.edt_devicenick, "field 'mEdtDevicenick'", EditText.class);
    target.mEdtDeviceuser = Utils.findRequiredViewAsType(source, R.id.edt_deviceuser, "field 'mEdtDeviceuser'", EditText.class);
    target.mEdtDevicepsw = Utils.findRequiredViewAsType(source, R.id.edt_devicepsw, "field 'mEdtDevicepsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_hide, "field 'mImgHide' and method 'onHideClicked'");
    target.mImgHide = Utils.castView(view, R.id.img_hide, "field 'mImgHide'", ImageView.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideClicked();
      }
    });
    // edtDeviceid only feeds the btn_test2 handler, which parses it as a long.
    target.edtDeviceid = Utils.findRequiredViewAsType(source, R.id.edt_deviceid, "field 'edtDeviceid'", EditText.class);
    // The two test buttons share onViewClicked, which branches on the view id passed in as p0.
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'onViewClicked'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test2, "method 'onViewClicked'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddIPDeviceInputActivity target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleRight2Tv = null;
    target.mTitleRight2Fl = null;
    target.mEdtIpddns = null;
    target.mImgScan = null;
    target.mEdtPort = null;
    target.mEdtDevicenick = null;
    target.mEdtDeviceuser = null;
    target.mEdtDevicepsw = null;
    target.mImgHide = null;
    target.edtDeviceid = null;

    // Listeners are removed after the fields are nulled, so they cannot call into the now-unbound
    // activity.
    view2131231778.setOnClickListener(null);
    view2131231778 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
