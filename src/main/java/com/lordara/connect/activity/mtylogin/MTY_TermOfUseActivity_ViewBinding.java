/*
 * Connects the terms screen's title and body text views and its hidden back frame to the layout,
 * and sends taps on cancel and confirm to the same onButtonClicked handler. The two buttons are
 * kept only as click targets, not fields, so unbind() can remove their listeners. Any missing
 * view, or one of the wrong type, makes the constructor throw.
 */
package com.lordara.connect.activity.mtylogin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_TermOfUseActivity_ViewBinding implements Unbinder {
    private MTY_TermOfUseActivity target;

    private View cancelBtnView;
    private View confirmBtnView;

    public MTY_TermOfUseActivity_ViewBinding(MTY_TermOfUseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MTY_TermOfUseActivity_ViewBinding(final MTY_TermOfUseActivity target, View source) {
        this.target = target;

        View view;
        target.mTermTitleTv = Utils.findRequiredViewAsType(source, R.id.term_title_tv, "field 'mTermTitleTv'", TextView.class);
        target.mTermContentTv = Utils.findRequiredViewAsType(source, R.id.term_content_tv, "field 'mTermContentTv'", TextView.class);
        target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
        // The buttons have no field in the screen, so each is looked up only to attach a listener
        // and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onButtonClicked'");
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onButtonClicked can tell cancel from
                // confirm by its id.
                target.onButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onButtonClicked'");
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_TermOfUseActivity target = this.target;
        // Calling unbind() twice throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTermTitleTv = null;
        target.mTermContentTv = null;
        target.mTitleBackFl = null;

        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
