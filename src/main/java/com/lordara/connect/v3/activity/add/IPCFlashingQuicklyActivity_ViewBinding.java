/*
 * Binds IPCFlashingQuicklyActivity's title text and picture fields to their views, and wires back,
 * Next and the reset link to its click methods through debouncing listeners. unbind clears all of
 * it and can run only once.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

/**
 * Connects the title, the picture and the three click targets of IPCFlashingQuicklyActivity: back,
 * Next and the reset help link.
 */
public class IPCFlashingQuicklyActivity_ViewBinding implements Unbinder {
  private IPCFlashingQuicklyActivity target;

  private View backView;

  private View nextView;

  private View resetView;

  public IPCFlashingQuicklyActivity_ViewBinding(IPCFlashingQuicklyActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public IPCFlashingQuicklyActivity_ViewBinding(final IPCFlashingQuicklyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here at once, with the quoted description, rather
    // than later as a null.
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    target.mFlashingIv = Utils.findRequiredViewAsType(source, R.id.flashing_iv, "field 'mFlashingIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    // The clickable view is kept so unbind can take its listener off.
    backView = view;
    // The debouncing listener ignores a tap that arrives while another is still being handled, so
    // a quick double tap doesn't start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flashing_next_btn, "method 'onClickNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flashing_reset_tv, "method 'onClickReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IPCFlashingQuicklyActivity target = this.target;
    // A second unbind fails here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mFlashingIv = null;

    // Listeners are removed so the views no longer reach the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
