/*
 * Binds and unbinds the four views of Fisheye1GuidanceFragment. The constructor looks each id up
 * in the source view and assigns it to the matching fragment field, and unbind sets those fields
 * back to null.
 */
package com.lordara.connect.v3.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class Fisheye1GuidanceFragment_ViewBinding implements Unbinder {
  private Fisheye1GuidanceFragment target;

  /**
   * findRequiredViewAsType fails when an id is absent or has the wrong view type, and the quoted
   * field name labels that error.
   */
  public Fisheye1GuidanceFragment_ViewBinding(Fisheye1GuidanceFragment target, View source) {
    this.target = target;

    target.mGuideContentIv = Utils.findRequiredViewAsType(source, R.id.guide_content_iv, "field 'mGuideContentIv'", ImageView.class);
    target.mGuideContent2Iv = Utils.findRequiredViewAsType(source, R.id.guide_content2_iv, "field 'mGuideContent2Iv'", ImageView.class);
    target.mGuideContent3Iv = Utils.findRequiredViewAsType(source, R.id.guide_content3_iv, "field 'mGuideContent3Iv'", ImageView.class);
    target.mGuideContentTv = Utils.findRequiredViewAsType(source, R.id.guide_content_tv, "field 'mGuideContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Fisheye1GuidanceFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideContentIv = null;
    target.mGuideContent2Iv = null;
    target.mGuideContent3Iv = null;
    target.mGuideContentTv = null;
  }
}
