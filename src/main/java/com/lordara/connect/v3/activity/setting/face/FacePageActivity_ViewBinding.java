/*
 * Binds FacePageActivity's title bar and pager views to its fields, and routes clicks on the left
 * title text to onCancelClicked. unbind nulls the four fields, detaches that one listener, and
 * throws if called a second time. The one-argument constructor searches the window's decor view,
 * so the content view must already be set.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.JAViewPager;

public class FacePageActivity_ViewBinding implements Unbinder {
  private FacePageActivity target;

  private View titleLeftClickTarget;

  public FacePageActivity_ViewBinding(FacePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FacePageActivity_ViewBinding(final FacePageActivity target, View source) {
    this.target = target;

    target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    target.mTitleBarThemeTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleBarThemeTv'", TextView.class);
    View view;
    // This view is fetched untyped first because it is needed both as the mTitleLeftTv field and
    // as the click host kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mTitleLeftTv' and method 'onCancelClicked'");
    target.mTitleLeftTv = Utils.castView(view, R.id.title_left_tv, "field 'mTitleLeftTv'", TextView.class);
    titleLeftClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    target.mFacePageVp = Utils.findRequiredViewAsType(source, R.id.face_page_vp, "field 'mFacePageVp'", JAViewPager.class);
  }

  @Override
  public void unbind() {
    FacePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeat unbind fail at the check above.
    this.target = null;

    target.mTitleBackFl = null;
    target.mTitleBarThemeTv = null;
    target.mTitleLeftTv = null;
    target.mFacePageVp = null;

    titleLeftClickTarget.setOnClickListener(null);
    titleLeftClickTarget = null;
  }
}
