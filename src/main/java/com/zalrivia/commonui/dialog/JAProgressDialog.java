/*
 * Shows a loading indicator with a line of text. onCreate inflates the progress layout, stops
 * outside touches from dismissing it, and caches a frame layout, a text view and two progress
 * bars. The show methods keep exactly one of the white or black bars visible.
 * setProgressBarDisplay toggles the frame layout separately from that choice. The fields are
 * protected so subclasses can reach the views, which stay null until onCreate runs on the first
 * show.
 */
package com.zalrivia.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrivia.commonui.R;

public class JAProgressDialog extends Dialog {
   protected ProgressBar mCommonWhitePro;
   protected ProgressBar mCommonBlackPro;
   protected TextView mCommonContentTv;
   protected FrameLayout mCommonLoadFl;

   public JAProgressDialog(Context context) {
      super(context, R.style.dialog_loading);
   }

   /**
    * Lets callers pass their own style in place of the default loading style.
    */
   public JAProgressDialog(Context context, int theme) {
      super(context, theme);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.common_dialog_progress);
      // Only outside touches are blocked here; the back key can still cancel the dialog unless the
      // caller turns that off.
      setCanceledOnTouchOutside(false);
      initView();
   }

   private void initView() {
      mCommonLoadFl = (FrameLayout) findViewById(R.id.common_progress_fl);
      mCommonContentTv = (TextView) findViewById(R.id.common_content_tv);
      mCommonWhitePro = (ProgressBar) findViewById(R.id.common_load_white_pgb);
      mCommonBlackPro = (ProgressBar) findViewById(R.id.common_load_black_pgb);
   }

   public TextView getContentTextView() {
      return mCommonContentTv;
   }

   public ProgressBar getWhiteProgressBar() {
      return mCommonWhitePro;
   }

   public ProgressBar getBlackProgressBar() {
      return mCommonBlackPro;
   }

   public void showWhiteProgressBar() {
      mCommonWhitePro.setVisibility(View.VISIBLE);
      mCommonBlackPro.setVisibility(View.GONE);
   }

   public void showBlackProgressBar() {
      mCommonWhitePro.setVisibility(View.GONE);
      mCommonBlackPro.setVisibility(View.VISIBLE);
   }

   public void setProgressBarDisplay(boolean show) {
      mCommonLoadFl.setVisibility(show ? View.VISIBLE : View.GONE);
   }
}
