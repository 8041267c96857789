/*
 * Connects the seven views of Fisheye2GuidanceFragment to its fields by id when the binding is
 * constructed. On unbind it nulls the same fields, so the fragment keeps no references to views
 * after its layout goes away.
 */
package com.lordara.connect.v3.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class Fisheye2GuidanceFragment_ViewBinding implements Unbinder {
  private Fisheye2GuidanceFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view is not the expected ImageView
   * or TextView class. The field name string labels that error.
   */
  public Fisheye2GuidanceFragment_ViewBinding(Fisheye2GuidanceFragment target, View source) {
    this.target = target;

    target.mGuideContentIv = Utils.findRequiredViewAsType(source, R.id.guide_content_iv, "field 'mGuideContentIv'", ImageView.class);
    target.mGuideContent2Iv = Utils.findRequiredViewAsType(source, R.id.guide_content2_iv, "field 'mGuideContent2Iv'", ImageView.class);
    target.mGuideContent3Iv = Utils.findRequiredViewAsType(source, R.id.guide_content3_iv, "field 'mGuideContent3Iv'", ImageView.class);
    target.mGuideContent3Tv = Utils.findRequiredViewAsType(source, R.id.guide_content3_tv, "field 'mGuideContent3Tv'", TextView.class);
    target.mGuideContent4Iv = Utils.findRequiredViewAsType(source, R.id.guide_content4_iv, "field 'mGuideContent4Iv'", ImageView.class);
    target.mGuideContent4Tv = Utils.findRequiredViewAsType(source, R.id.guide_content4_tv, "field 'mGuideContent4Tv'", TextView.class);
    target.mGuideContentTv = Utils.findRequiredViewAsType(source, R.id.guide_content_tv, "field 'mGuideContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is cleared before the fields, so a repeated unbind hits the null check and throws
    // instead of clearing twice.
    Fisheye2GuidanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideContentIv = null;
    target.mGuideContent2Iv = null;
    target.mGuideContent3Iv = null;
    target.mGuideContent3Tv = null;
    target.mGuideContent4Iv = null;
    target.mGuideContent4Tv = null;
    target.mGuideContentTv = null;
  }
}
