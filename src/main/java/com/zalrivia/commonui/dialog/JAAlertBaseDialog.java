/*
 * Builds a two-button alert from a fixed layout. The constructor applies the alert style, and
 * onCreate inflates the layout and caches the title, content, both buttons and two line views.
 * Callers then fill these through the getters or hide parts of the alert. Dialog runs onCreate on
 * the first show or create, so until then the getters return null and the hide methods cannot
 * work.
 */
package com.zalrivia.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrivia.commonui.R;

public class JAAlertBaseDialog extends Dialog {

   private TextView mTitleNameTv;
   private TextView mContentTv;
   private Button mRightBtn;
   private Button mLeftBtn;
   private View mCenterLineView;
   private View mContentLineView;

   public JAAlertBaseDialog(Context context) {
      super(context, R.style.dialog_alert_base);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.common_dialog_alert);
      initView();
   }

   private void initView() {
      mTitleNameTv = (TextView) findViewById(R.id.title_tv);
      mContentTv = (TextView) findViewById(R.id.content_tv);
      mRightBtn = (Button) findViewById(R.id.right_btn);
      mLeftBtn = (Button) findViewById(R.id.left_btn);
      mCenterLineView = findViewById(R.id.center_view);
      mContentLineView = findViewById(R.id.content_view);
   }

   public TextView getTitleView() {
      return mTitleNameTv;
   }

   public TextView getContentView() {
      return mContentTv;
   }

   public Button getLeftView() {
      return mLeftBtn;
   }

   public Button getRightView() {
      return mRightBtn;
   }

   /**
    * Hides the title together with the content line view, so the two always change in step.
    */
   public void setTitleHide() {
      mTitleNameTv.setVisibility(View.GONE);
      mContentLineView.setVisibility(View.GONE);
   }

   public void setLeftViewHide() {
      mLeftBtn.setVisibility(View.GONE);
      mCenterLineView.setVisibility(View.GONE);
   }

   /**
    * Does the work of setTitleHide and setLeftViewHide at once, leaving the right button as the
    * only action.
    */
   public void setNoCancel() {
      mTitleNameTv.setVisibility(View.GONE);
      mContentLineView.setVisibility(View.GONE);
      mLeftBtn.setVisibility(View.GONE);
      mCenterLineView.setVisibility(View.GONE);
   }

}
