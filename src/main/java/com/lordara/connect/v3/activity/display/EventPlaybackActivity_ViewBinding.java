/*
 * Connects EventPlaybackActivity to its layout: the constructor finds the title text and recycler
 * view by id into the activity's fields and gives the back button a debounced listener that calls
 * onBackClicked. unbind clears those fields and the listener, and may run only once.
 */
package com.lordara.connect.v3.activity.display;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class EventPlaybackActivity_ViewBinding implements Unbinder {
  private EventPlaybackActivity target;

  private View titleBackFlView;

  public EventPlaybackActivity_ViewBinding(EventPlaybackActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public EventPlaybackActivity_ViewBinding(final EventPlaybackActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mEventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.playback_list_rv, "field 'mEventsRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onBackClicked'");
    titleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EventPlaybackActivity target = this.target;
    // A second call throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEventsRecyclerView = null;

    titleBackFlView.setOnClickListener(null);
    titleBackFlView = null;
  }
}
