/*
 * Connects AddConnectedDeviceActivity's annotated fields to their layout views and attaches
 * debounced click listeners that call its handler methods; unbind undoes both. The constructor
 * looks up each view by id under source, casts it to the field's type, and keeps each clickable
 * view in a field so its listener can be removed later. unbind clears the target's fields and then
 * those listeners, and a second call throws IllegalStateException.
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

public class AddConnectedDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private AddConnectedDeviceActivity target;

  /**
   * These five fields keep the clickable views so unbind can detach their listeners after the
   * target's own references are cleared.
   */
  private View view2131231139;

  private View view2131231132;

  private View view2131231778;

  private View view2131230788;

  private View view2131230787;

  public AddConnectedDeviceActivity_ViewBinding(AddConnectedDeviceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddConnectedDeviceActivity_ViewBinding(final AddConnectedDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of another type makes the lookup fail with the quoted field
    // description in the error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right2_tv, "field 'titleRight2Tv' and method 'onNextSteoClicked'");
    target.titleRight2Tv = Utils.castView(view, R.id.title_right2_tv, "field 'titleRight2Tv'", TextView.class);
    view2131231778 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a rapid double tap on
    // next step starts only one add request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextSteoClicked();
      }
    });
    target.titleRight2Fl = Utils.findRequiredViewAsType(source, R.id.title_right2_fl, "field 'titleRight2Fl'", FrameLayout.class);
    target.mEdtEseeID = Utils.findRequiredViewAsType(source, R.id.edt_eseeid, "field 'mEdtEseeID'", EditText.class);
    target.mEdtDevicenick = Utils.findRequiredViewAsType(source, R.id.edt_devicenick, "field 'mEdtDevicenick'", EditText.class);
    target.mEdtDeviceuser = Utils.findRequiredViewAsType(source, R.id.edt_deviceuser, "field 'mEdtDeviceuser'", EditText.class);
    target.mEdtDevicepsw = Utils.findRequiredViewAsType(source, R.id.edt_devicepsw, "field 'mEdtDevicepsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'mImgScan', method 'onIconClicked', and method 'onViewClicked'");
    target.mImgScan = Utils.castView(view, R.id.img_scan, "field 'mImgScan'", ImageView.class);
    view2131231139 = view;
    // Both annotated handlers are bound to this icon, so each tap calls onIconClicked first and
    // then onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClicked(p0);
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hide, "field 'mImgHide', method 'onIconClicked', and method 'onViewClicked'");
    target.mImgHide = Utils.castView(view, R.id.img_hide, "field 'mImgHide'", ImageView.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClicked(p0);
        target.onViewClicked(p0);
      }
    });
    // The two buttons have no field in the activity; they are looked up only so they can get click
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_addbylan, "method 'onButtonClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addbyip, "method 'onButtonClicked'");
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddConnectedDeviceActivity target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleRight2Tv = null;
    target.titleRight2Fl = null;
    target.mEdtEseeID = null;
    target.mEdtDevicenick = null;
    target.mEdtDeviceuser = null;
    target.mEdtDevicepsw = null;
    target.mImgScan = null;
    target.mImgHide = null;

    // Removing the listeners stops them calling back into an activity whose fields are now null.
    view2131231778.setOnClickListener(null);
    view2131231778 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
  }
}
