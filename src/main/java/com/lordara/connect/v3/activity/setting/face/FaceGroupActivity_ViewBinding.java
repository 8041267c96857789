/*
 * Connects FaceGroupActivity to its layout: the title text and list are stored in its fields, and
 * the back container gets a click listener that calls onBackClicked. unbind() nulls those fields
 * and removes the listener.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class FaceGroupActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind(), which makes a second call throw.
   */
  private FaceGroupActivity target;

  /**
   * The back container is not a field of the activity, so this reference is the only one unbind()
   * can use to detach its listener.
   */
  private View view823;

  public FaceGroupActivity_ViewBinding(FaceGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceGroupActivity_ViewBinding(final FaceGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mListRv'", JARecyclerView.class);
    // Only the click method is bound to this id. No field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onBackClicked'");
    view823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FaceGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mListRv = null;

    // Removing the listener drops its captured reference to the activity.
    view823.setOnClickListener(null);
    view823 = null;
  }
}
