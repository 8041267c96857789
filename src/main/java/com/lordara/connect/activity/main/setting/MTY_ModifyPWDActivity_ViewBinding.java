/*
 * Connects MTY_ModifyPWDActivity's annotated fields and click handlers to the views of its layout,
 * and undoes that on unbind. The constructor looks up each view by id and fails if a required view
 * is missing or of the wrong type. It keeps the clickable views and attaches debouncing listeners
 * that forward clicks to the activity's methods. unbind nulls the activity's view fields, detaches
 * every listener and may run only once.
 */
package com.lordara.connect.activity.main.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_ModifyPWDActivity_ViewBinding implements Unbinder {
  private MTY_ModifyPWDActivity target;

  private View titleBackView;
  private View okView;
  private View forgetPwdView;
  private View oldIvView;
  private View newIvView;

  /**
   * Uses the window's decor view as the root, so it must be created after setContentView.
   */
  public MTY_ModifyPWDActivity_ViewBinding(MTY_ModifyPWDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MTY_ModifyPWDActivity_ViewBinding(final MTY_ModifyPWDActivity target, View source) {
    this.target = target;

    View view;
    target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.mty_old_pwd_et, "field 'mOldPwdEt'", EditText.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.mty_new_pwd_et, "field 'mNewPwdEt'", EditText.class);
    target.mCurrentEdt = Utils.findRequiredViewAsType(source, R.id.mty_current_pwd_et, "field 'mCurrentEdt'", EditText.class);
    // The back frame is both a bound field and a click target, so it is looked up once and then
    // cast to FrameLayout.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Views that only carry a click handler are kept in private fields so that unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.mty_ok_tv, "method 'onClickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_forget_pwd_tv, "method 'onClickForgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_old_pwd_iv, "method 'onClickOldIV'");
    oldIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to ImageView, as onClickOldIV expects; any other view type
        // makes the cast fail.
        target.onClickOldIV(Utils.castParam(p0, "doClick", 0, "onClickOldIV", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_new_pwd_iv, "method 'onClickNewIV'");
    newIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewIV(Utils.castParam(p0, "doClick", 0, "onClickNewIV", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    MTY_ModifyPWDActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPwdEt = null;
    target.mNewPwdEt = null;
    target.mCurrentEdt = null;
    target.mTitleBackFl = null;

    // Detaching the listeners drops their references to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    okView.setOnClickListener(null);
    okView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    oldIvView.setOnClickListener(null);
    oldIvView = null;
    newIvView.setOnClickListener(null);
    newIvView = null;
  }
}
