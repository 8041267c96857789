/*
 * Butter Knife view binding for AddLanDeviceInputActivity. It looks up the form's views, assigns
 * them to the activity's fields and attaches click listeners. The listeners call onCompleteClicked
 * on the title-bar text and onHideClicked on the eye icon. unbind nulls the fields and removes
 * both listeners, and a second call throws.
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

public class AddLanDeviceInputActivity_ViewBinding implements Unbinder {
  private AddLanDeviceInputActivity target;

  /**
   * Kept so unbind can remove the click listener from the title-bar text view.
   */
  private View titleRight2View;

  /**
   * Kept so unbind can remove the click listener from the password visibility icon.
   */
  private View imgHideView;

  public AddLanDeviceInputActivity_ViewBinding(AddLanDeviceInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLanDeviceInputActivity_ViewBinding(final AddLanDeviceInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Looked up as a plain View first, because the same view is both cast into a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.title_right2_tv, "field 'mTitleRight2Tv' and method 'onCompleteClicked'");
    target.mTitleRight2Tv = Utils.castView(view, R.id.title_right2_tv, "field 'mTitleRight2Tv'", TextView.class);
    titleRight2View = view;
    // The debouncing listener drops a second tap that arrives before the first has finished
    // dispatching, so one quick double tap does not start two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    target.mTitleRight2Fl = Utils.findRequiredViewAsType(source, R.id.title_right2_fl, "field 'mTitleRight2Fl'", FrameLayout.class);
    target.mTxtDeviceid = Utils.findRequiredViewAsType(source, R.id.txt_deviceid, "field 'mTxtDeviceid'", TextView.class);
    target.mEdtDevicename = Utils.findRequiredViewAsType(source, R.id.edt_devicename, "field 'mEdtDevicename'", EditText.class);
    target.mTxtDeviceuser = Utils.findRequiredViewAsType(source, R.id.txt_deviceuser, "field 'mTxtDeviceuser'", TextView.class);
    target.mEdtDevicepsw = Utils.findRequiredViewAsType(source, R.id.edt_devicepsw, "field 'mEdtDevicepsw'", EditText.class);
    // Same pattern as the title button: lookup, cast, keep the reference, then attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_hide, "field 'mImgHide' and method 'onHideClicked'");
    target.mImgHide = Utils.castView(view, R.id.img_hide, "field 'mImgHide'", ImageView.class);
    imgHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddLanDeviceInputActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleRight2Tv = null;
    target.mTitleRight2Fl = null;
    target.mTxtDeviceid = null;
    target.mEdtDevicename = null;
    target.mTxtDeviceuser = null;
    target.mEdtDevicepsw = null;
    target.mImgHide = null;

    // Removing the listeners stops these views from calling back into an activity whose fields are
    // now null.
    titleRight2View.setOnClickListener(null);
    titleRight2View = null;
    imgHideView.setOnClickListener(null);
    imgHideView = null;
  }
}
