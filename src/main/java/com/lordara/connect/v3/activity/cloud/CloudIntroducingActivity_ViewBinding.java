/*
 * Connects CloudIntroducingActivity to its layout. The constructor looks up two TextViews and five
 * clickable views under a root view, stores them in the activity's fields or its own, and forwards
 * each click to the matching activity method. unbind undoes all of this and may run only once.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class CloudIntroducingActivity_ViewBinding implements Unbinder {
  private CloudIntroducingActivity target;

  private View titleBackFl;

  private View needHelpTv;

  private View fastStreamingLl;

  private View noLocalStorageLl;

  private View subscriptionsValueBgLl;

  public CloudIntroducingActivity_ViewBinding(CloudIntroducingActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CloudIntroducingActivity_ViewBinding(final CloudIntroducingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    target.mSubscriptionsTv = Utils.findRequiredViewAsType(source, R.id.subscriptions_value_tv, "field 'mSubscriptionsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscriptions_value_bg_ll, "method 'onClickSubscriptions'");
    subscriptionsValueBgLl = view;
    // Each click goes through DebouncingOnClickListener, which drops a second click arriving
    // before the first is handled, so a double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubscriptions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_local_storage_ll, "method 'onClickLocal'");
    noLocalStorageLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_streaming_ll, "method 'onClickFastStreaming'");
    fastStreamingLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFastStreaming(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickTitleBack'");
    titleBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.need_help_tv, "method 'onClickNeedHelp'");
    needHelpTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedHelp(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudIntroducingActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mSubscriptionsTv = null;

    // Listeners are removed and references dropped, so the views stop holding the activity and its
    // handlers after unbinding.
    subscriptionsValueBgLl.setOnClickListener(null);
    subscriptionsValueBgLl = null;
    noLocalStorageLl.setOnClickListener(null);
    noLocalStorageLl = null;
    fastStreamingLl.setOnClickListener(null);
    fastStreamingLl = null;
    titleBackFl.setOnClickListener(null);
    titleBackFl = null;
    needHelpTv.setOnClickListener(null);
    needHelpTv = null;
  }
}
