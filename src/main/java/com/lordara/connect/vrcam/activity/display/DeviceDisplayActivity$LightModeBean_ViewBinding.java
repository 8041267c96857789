/*
 * Binds the three light-mode buttons of a DeviceDisplayActivity.LightModeBean and sends their
 * clicks to the bean's infrared, full-colour and intelligent handlers. The constructor finds each
 * button under the source view, stores it on the bean and keeps a copy here. unbind clears the
 * bean's fields, then detaches the listeners through those copies, and throws if called twice.
 */
package com.lordara.connect.vrcam.activity.display;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class DeviceDisplayActivity$LightModeBean_ViewBinding implements Unbinder {
  private DeviceDisplayActivity.LightModeBean target;

  private View view7f08028d;

  private View view7f08028c;

  private View view7f08028e;

  public DeviceDisplayActivity$LightModeBean_ViewBinding(
      final DeviceDisplayActivity.LightModeBean target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view is not a Button, the Utils calls throw IllegalStateException
    // with the quoted field text. The constructor then stops part-way, with earlier buttons
    // already wired and later ones not.
    view = Utils.findRequiredView(source, R.id.mty_light_mode_infrared_btn, "field 'lightModeInfraredBtn' and method 'onClickInfrared'");
    target.lightModeInfraredBtn = Utils.castView(view, R.id.mty_light_mode_infrared_btn, "field 'lightModeInfraredBtn'", Button.class);
    view7f08028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInfrared(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_light_mode_full_color_btn, "field 'lightModeFullColorBtn' and method 'onClickFullColor'");
    target.lightModeFullColorBtn = Utils.castView(view, R.id.mty_light_mode_full_color_btn, "field 'lightModeFullColorBtn'", Button.class);
    view7f08028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFullColor(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_light_mode_intelligent_btn, "field 'lightModeIntelligentBtn' and method 'onClickIntelligent'");
    target.lightModeIntelligentBtn = Utils.castView(view, R.id.mty_light_mode_intelligent_btn, "field 'lightModeIntelligentBtn'", Button.class);
    view7f08028e = view;
    // This calls LightModeBean's own onClickIntelligent, not the method of the same name on
    // LightControlBean.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIntelligent(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDisplayActivity.LightModeBean target = this.target;
    // Reading target into a local and nulling the field first makes a repeated call throw here,
    // instead of failing on the already-nulled view copies.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightModeInfraredBtn = null;
    target.lightModeFullColorBtn = null;
    target.lightModeIntelligentBtn = null;

    // The private copies are used here because the bean's button fields were nulled just above.
    view7f08028d.setOnClickListener(null);
    view7f08028d = null;
    view7f08028c.setOnClickListener(null);
    view7f08028c = null;
    view7f08028e.setOnClickListener(null);
    view7f08028e = null;
  }
}
