/*
 * Performs the view injection that ButterKnife.bind requests for BindEmailFragment. The
 * constructor looks up the title and email views in the inflated layout and attaches debouncing
 * click listeners that forward to startMainAct and back. unbind undoes all of it, so the views no
 * longer point at the fragment.
 */
package com.lordara.connect.activity.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class BindEmailFragment_ViewBinding implements Unbinder {
  private BindEmailFragment target;

  private View view2131230781;

  private View view2131231759;

  public BindEmailFragment_ViewBinding(final BindEmailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.input_email_edt, "field 'emailEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_btn, "method 'startMainAct'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMainAct(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'back'");
    view2131231759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindEmailFragment target = this.target;
    // A second call to unbind is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.emailEdt = null;

    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131231759.setOnClickListener(null);
    view2131231759 = null;
  }
}
