/*
 * Binds the activity's title back frame, title text and progress bar from a given view, or from
 * the window's decor view by default, and clears them again on unbind.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.NodeProgressBar;

public class SetupProcessV2Activity_ViewBinding implements Unbinder {
    private SetupProcessV2Activity target;

    public SetupProcessV2Activity_ViewBinding(SetupProcessV2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetupProcessV2Activity_ViewBinding(SetupProcessV2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or of the wrong type, naming the
        // quoted field in its message.
        target.mBackFl = Utils.findRequiredViewAsType(source, R.id.title_back_fl, "field 'mBackFl'", FrameLayout.class);
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
        target.mNodeProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_npb, "field 'mNodeProgressBar'", NodeProgressBar.class);
    }

    @Override
    public void unbind() {
        SetupProcessV2Activity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackFl = null;
        target.mTitleNameTv = null;
        target.mNodeProgressBar = null;
    }
}
