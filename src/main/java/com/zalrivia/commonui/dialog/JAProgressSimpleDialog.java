/*
 * A smaller progress dialog with only a text view and the black progress bar. onCreate looks both
 * up in its own layout, and the getters expose them for callers to adjust.
 */
package com.zalrivia.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrivia.commonui.R;

public class JAProgressSimpleDialog extends Dialog {
   private TextView mCommonContentTv;
   private ProgressBar mCommonBlackPro;

   public JAProgressSimpleDialog(Context context) {
      // Uses the alert style rather than the loading style, and unlike the fuller progress dialog
      // it never turns off cancelling on outside touch.
      super(context, R.style.dialog_alert_base);
   }

   public JAProgressSimpleDialog(Context context, int theme) {
      super(context, theme);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.common_dialog_progress_simple);
      initView();
   }

   private void initView() {
      mCommonContentTv = (TextView) findViewById(R.id.common_content_tv);
      mCommonBlackPro = (ProgressBar) findViewById(R.id.common_load_black_pgb);
   }

   public TextView getContentTextView() {
      return mCommonContentTv;
   }

   public ProgressBar getBlackProgressBar() {
      return mCommonBlackPro;
   }

}
