/*
 * ButterKnife binding for the password screen. The constructor looks up every annotated view in
 * the source view, stores each in the activity's package-private fields, and wires the confirm
 * button to onClickEnsure. unbind reverses this once, clearing the fields and the listener so the
 * views no longer hold the activity.
 */
package com.lordara.connect.activity.main.modifypwd;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View ensureBtnView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // With no source given, the lookup runs over the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception quoting the field name when the id is absent or the view
    // has another type.
    target.titleBgFl = Utils.findRequiredViewAsType(source, R.id.title_bg_fl, "field 'titleBgFl'", FrameLayout.class);
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'userNameEdt'", EditText.class);
    target.oldPWDEdt = Utils.findRequiredViewAsType(source, R.id.old_pwd_edt, "field 'oldPWDEdt'", EditText.class);
    target.newEWDEdt = Utils.findRequiredViewAsType(source, R.id.new_pwd_edt, "field 'newEWDEdt'", EditText.class);
    target.ensurePWDEdt = Utils.findRequiredViewAsType(source, R.id.ensure_pwd_edt, "field 'ensurePWDEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ensure_btn, "method 'onClickEnsure'");
    ensureBtnView = view;
    // The debouncing listener drops repeated taps that arrive before the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBgFl = null;
    target.userNameEdt = null;
    target.oldPWDEdt = null;
    target.newEWDEdt = null;
    target.ensurePWDEdt = null;

    ensureBtnView.setOnClickListener(null);
    ensureBtnView = null;
  }
}
