/*
 * Connects FaceAngleActivity to its layout: ten views found under a root view are stored in the
 * activity's fields, and eight of them get click listeners that call the activity's handler
 * methods. The constructor does all lookups and wiring at once and fails if any required id is
 * absent. unbind() reverses this. It clears the activity's fields, then removes each listener
 * through a view reference kept here, because those fields are already null by then.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.MultiShapeView2;

public class FaceAngleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null value marks the binding as already released,
   * so a second unbind() throws.
   */
  private FaceAngleActivity target;

  /**
   * view823 and the seven fields after it hold the views that received click listeners. They are
   * held here, apart from the activity's fields, so unbind() can still reach them to detach
   * listeners after nulling the activity.
   */
  private View view823;

  private View view805;

  private View view399;

  private View view396;

  private View view382;

  private View view403;

  private View view379;

  private View view406;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups find nothing and throw.
   */
  public FaceAngleActivity_ViewBinding(FaceAngleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceAngleActivity_ViewBinding(final FaceAngleActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the exception message when the id is missing or the view has
    // the wrong type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onDoneClicked'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    view823 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being dispatched, so quick double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onDoneClicked and onCancelClicked take no argument, so the clicked view is dropped here.
        // The view handlers below receive it as p0.
        target.onDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mTitleLeftTv' and method 'onCancelClicked'");
    target.mTitleLeftTv = Utils.castView(view, R.id.title_left_tv, "field 'mTitleLeftTv'", TextView.class);
    view805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.front_view_iv, "field 'mFrontViewIv' and method 'onFrontViewClicked'");
    target.mFrontViewIv = Utils.castView(view, R.id.front_view_iv, "field 'mFrontViewIv'", MultiShapeView2.class);
    view399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrontViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.front_view_edit_iv, "field 'mFrontViewEditIv' and method 'onFrontViewEditClicked'");
    target.mFrontViewEditIv = Utils.castView(view, R.id.front_view_edit_iv, "field 'mFrontViewEditIv'", ImageView.class);
    view396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrontViewEditClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_view_iv, "field 'mLeftViewIv' and method 'onLeftViewClicked'");
    target.mLeftViewIv = Utils.castView(view, R.id.left_view_iv, "field 'mLeftViewIv'", MultiShapeView2.class);
    view382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_view_edit_iv, "field 'mLeftViewEditIv' and method 'onLeftViewEditClicked'");
    target.mLeftViewEditIv = Utils.castView(view, R.id.left_view_edit_iv, "field 'mLeftViewEditIv'", ImageView.class);
    view403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftViewEditClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view_iv, "field 'mRightViewIv' and method 'onRightViewClicked'");
    target.mRightViewIv = Utils.castView(view, R.id.right_view_iv, "field 'mRightViewIv'", MultiShapeView2.class);
    view379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view_edit_iv, "field 'mRightViewEditIv' and method 'onRightViewEditClicked'");
    target.mRightViewEditIv = Utils.castView(view, R.id.right_view_edit_iv, "field 'mRightViewEditIv'", ImageView.class);
    view406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightViewEditClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceAngleActivity target = this.target;
    // Guards against a double unbind. Nulling target first means a re-entrant call also throws
    // instead of running the clears twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleBackFl = null;
    target.mTitleRightTv = null;
    target.mTitleLeftTv = null;
    target.mFrontViewIv = null;
    target.mFrontViewEditIv = null;
    target.mLeftViewIv = null;
    target.mLeftViewEditIv = null;
    target.mRightViewIv = null;
    target.mRightViewEditIv = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable after unbind.
    view823.setOnClickListener(null);
    view823 = null;
    view805.setOnClickListener(null);
    view805 = null;
    view399.setOnClickListener(null);
    view399 = null;
    view396.setOnClickListener(null);
    view396 = null;
    view382.setOnClickListener(null);
    view382 = null;
    view403.setOnClickListener(null);
    view403 = null;
    view379.setOnClickListener(null);
    view379 = null;
    view406.setOnClickListener(null);
    view406 = null;
  }
}
