/*
 * Connects UnfamiliarFaceConfirmActivity to its layout. The constructor looks up the thumbnail,
 * date and channel views into the activity's fields, then attaches debounced click listeners to
 * the cancel and confirm containers that call the matching activity methods. unbind undoes all of
 * this and may run only once.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class UnfamiliarFaceConfirmActivity_ViewBinding implements Unbinder {
  private UnfamiliarFaceConfirmActivity target;

  private View view7f08004c;

  private View view7f08008d;

  public UnfamiliarFaceConfirmActivity_ViewBinding(UnfamiliarFaceConfirmActivity target) {
    // With only the activity given, views are looked up under its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UnfamiliarFaceConfirmActivity_ViewBinding(final UnfamiliarFaceConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails here rather than at
    // first use.
    target.mThumbIv = Utils.findRequiredViewAsType(source, R.id.thumb_iv, "field 'mThumbIv'", ImageView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mChannelNameTv = Utils.findRequiredViewAsType(source, R.id.channel_name_tv, "field 'mChannelNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_ll, "method 'onCancelClicked'");
    view7f08004c = view;
    // The debouncing listener drops a tap that follows another one too quickly, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_ll, "method 'onConfirmClicked'");
    view7f08008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UnfamiliarFaceConfirmActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbIv = null;
    target.mDateTv = null;
    target.mChannelNameTv = null;

    // Each anonymous listener captures the activity, so clearing the listeners stops these views
    // from keeping it reachable after unbind.
    view7f08004c.setOnClickListener(null);
    view7f08004c = null;
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
  }
}
