/*
 * Binds the views of a light-control panel to fields of a DeviceDisplayActivity.LightControlBean,
 * and sends clicks on its four buttons to the bean's handler methods. The constructor looks up
 * each id under the source view and stores the view on the bean. For the buttons it also keeps a
 * copy here, so unbind can detach their listeners after the bean's fields are cleared. unbind
 * works once; a second call throws.
 */
package com.lordara.connect.vrcam.activity.display;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class DeviceDisplayActivity$LightControlBean_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private DeviceDisplayActivity.LightControlBean target;

  /**
   * Each of these view fields holds one clickable button. They are needed because unbind nulls the
   * bean's fields before it detaches the listeners.
   */
  private View view7f080286;

  private View view7f080289;

  private View view7f080282;

  private View view7f080285;

  public DeviceDisplayActivity$LightControlBean_ViewBinding(
      final DeviceDisplayActivity.LightControlBean target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from source, with the
    // quoted field and method text in the message. castView throws if the view is not a Button.
    // Either way a bad layout fails at bind time rather than at the first click.
    view = Utils.findRequiredView(source, R.id.mty_light_control_open_btn, "field 'openBtn' and method 'onClickOpen'");
    target.openBtn = Utils.castView(view, R.id.mty_light_control_open_btn, "field 'openBtn'", Button.class);
    view7f080286 = view;
    // DebouncingOnClickListener drops a click that comes before its re-enable post runs on the
    // main thread, so a rapid double tap reaches onClickOpen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_light_control_turnoff_btn, "field 'turnOffBtn' and method 'onClickTurnOff'");
    target.turnOffBtn = Utils.castView(view, R.id.mty_light_control_turnoff_btn, "field 'turnOffBtn'", Button.class);
    view7f080289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTurnOff(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_light_control_auto_btn, "field 'autoBtn' and method 'onCLickAuto'");
    target.autoBtn = Utils.castView(view, R.id.mty_light_control_auto_btn, "field 'autoBtn'", Button.class);
    view7f080282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLickAuto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_light_control_intelligent_btn, "field 'intelligentBtn' and method 'onClickIntelligent'");
    target.intelligentBtn = Utils.castView(view, R.id.mty_light_control_intelligent_btn, "field 'intelligentBtn'", Button.class);
    view7f080285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIntelligent(v);
      }
    });
    // These four views get no listener, so no copy is kept here; unbind only clears them on the
    // bean.
    target.brightnessNumTv = Utils.findRequiredViewAsType(source, R.id.mty_light_control_brightness_num_tv, "field 'brightnessNumTv'", TextView.class);
    target.brightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.mty_light_control_brightness_seek_bar, "field 'brightnessSeekBar'", SeekBar.class);
    target.temperatureTv = Utils.findRequiredViewAsType(source, R.id.mty_light_control_temperature_tv, "field 'temperatureTv'", TextView.class);
    target.temperatureSeekBar = Utils.findRequiredViewAsType(source, R.id.mty_light_control_temperature_seek_bar, "field 'temperatureSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    DeviceDisplayActivity.LightControlBean target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openBtn = null;
    target.turnOffBtn = null;
    target.autoBtn = null;
    target.intelligentBtn = null;
    target.brightnessNumTv = null;
    target.brightnessSeekBar = null;
    target.temperatureTv = null;
    target.temperatureSeekBar = null;

    // Removing the listeners releases the anonymous listener objects, each of which captures the
    // bean, so the views stop keeping it reachable.
    view7f080286.setOnClickListener(null);
    view7f080286 = null;
    view7f080289.setOnClickListener(null);
    view7f080289 = null;
    view7f080282.setOnClickListener(null);
    view7f080282 = null;
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
  }
}
