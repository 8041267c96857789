/*
 * Connects FaceCaptureActivity to its layout: eight views found under a root view fill the
 * activity's fields, and three of them (the right title text, the left title text and the capture
 * image) get click listeners. These call onNextClicked, onCancelClicked and onCaptureClicked.
 * unbind() nulls the fields and then detaches the three listeners through references kept here.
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
import com.lordara.connect.v3.view.CameraView;

public class FaceCaptureActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind(). A second unbind() sees null and throws.
   */
  private FaceCaptureActivity target;

  /**
   * view823, view805 and view800 are the three clickable views, kept so their listeners can be
   * removed after the activity's fields are nulled.
   */
  private View view823;

  private View view805;

  private View view800;

  public FaceCaptureActivity_ViewBinding(FaceCaptureActivity target) {
    // The decor view is the lookup root, so this must run after setContentView. A missing id makes
    // the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public FaceCaptureActivity_ViewBinding(final FaceCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    // Looked up once and reused both as mTitleRightTv and as the Next button's click source.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onNextClicked'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    view823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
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
    // The camera, mask and preview views are bound as fields only; they get no listeners here.
    target.mCameraCv = Utils.findRequiredViewAsType(source, R.id.camera_cv, "field 'mCameraCv'", CameraView.class);
    target.mMaskFl = Utils.findRequiredViewAsType(source, R.id.mask_fl, "field 'mMaskFl'", FrameLayout.class);
    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.capture_iv, "field 'mCaptureIv' and method 'onCaptureClicked'");
    target.mCaptureIv = Utils.castView(view, R.id.capture_iv, "field 'mCaptureIv'", ImageView.class);
    view800 = view;
    // Debounced, so a rapid double tap on capture reaches onCaptureClicked once. Beyond that, the
    // activity's own flag still blocks repeated captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptureClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FaceCaptureActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind() throw instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleBackFl = null;
    target.mTitleRightTv = null;
    target.mTitleLeftTv = null;
    target.mCameraCv = null;
    target.mMaskFl = null;
    target.mPreviewIv = null;
    target.mCaptureIv = null;

    // Detaching the listeners drops their captured reference to the activity.
    view823.setOnClickListener(null);
    view823 = null;
    view805.setOnClickListener(null);
    view805 = null;
    view800.setOnClickListener(null);
    view800 = null;
  }
}
