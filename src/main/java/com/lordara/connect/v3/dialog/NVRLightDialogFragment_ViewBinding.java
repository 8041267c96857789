/*
 * Connects the light dialog's fields to its layout. Six required views are looked up and stored on
 * the fragment, and the scroll card and the cancel view get debouncing click listeners that call
 * onClickScroll and onClickView. The scroll card is looked up once and used both as a field and as
 * a click source. unbind nulls every field and detaches both listeners, and calling it a second
 * time throws IllegalStateException.
 */
package com.lordara.connect.v3.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.lordara.connect.R;

public class NVRLightDialogFragment_ViewBinding implements Unbinder {
  private NVRLightDialogFragment target;

  private View view2131230935;

  private View view2131230921;

  @UiThread
  public NVRLightDialogFragment_ViewBinding(final NVRLightDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mDialogLightIv = Utils.findRequiredViewAsType(source, R.id.dialog_light_iv, "field 'mDialogLightIv'", ImageView.class);
    target.mDialogLightTv = Utils.findRequiredViewAsType(source, R.id.dialog_light_tv, "field 'mDialogLightTv'", TextView.class);
    target.mLightBgCardView = Utils.findRequiredViewAsType(source, R.id.dialog_light_bg_card_view, "field 'mLightBgCardView'", CardView.class);
    // The description names both the field and the method, so the error for a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.dialog_light_scroll_card_view, "field 'mLightScrollCardView' and method 'onClickScroll'");
    // castView checks that the view already found is a CardView instead of looking it up a second
    // time.
    target.mLightScrollCardView = Utils.castView(view, R.id.dialog_light_scroll_card_view, "field 'mLightScrollCardView'", CardView.class);
    view2131230935 = view;
    // The debouncing listener drops a tap that arrives right after another before it re-enables
    // itself, so a fast double tap does not slide the card twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScroll(p0);
      }
    });
    target.mMotionLightIv = Utils.findRequiredViewAsType(source, R.id.dialog_motion_light_iv, "field 'mMotionLightIv'", ImageView.class);
    target.mMotionLightTbn = Utils.findRequiredViewAsType(source, R.id.dialog_motion_light_tbn, "field 'mMotionLightTbn'", JAToggleButton.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "method 'onClickView'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NVRLightDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogLightIv = null;
    target.mDialogLightTv = null;
    target.mLightBgCardView = null;
    target.mLightScrollCardView = null;
    target.mMotionLightIv = null;
    target.mMotionLightTbn = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into a fragment whose bindings were cleared.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
