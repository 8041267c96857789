/*
 * ButterKnife binder for MTY_Add_SyncCamerasOneActivity. The constructor fills the activity's
 * prompt image and text fields from a root view and routes taps on the continue view to
 * onClickContinue. unbind undoes this once, clearing those fields and the click listener so the
 * binder no longer refers to the activity.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_Add_SyncCamerasOneActivity_ViewBinding implements Unbinder {
    private MTY_Add_SyncCamerasOneActivity target;

    /**
     * Kept only so that unbind can remove the listener from the continue view.
     */
    private View view7f08009d;

    public MTY_Add_SyncCamerasOneActivity_ViewBinding(MTY_Add_SyncCamerasOneActivity target) {
        // With no root given, views are searched from the window's decor view, which contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_Add_SyncCamerasOneActivity_ViewBinding(final MTY_Add_SyncCamerasOneActivity target, View source) {
        this.target = target;

        View view;
        target.mPromptIv = Utils.findRequiredViewAsType(source, R.id.prompt_iv, "field 'mPromptIv'", ImageView.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.continue_rl, "method 'onClickContinue'");
        view7f08009d = view;
        // DebouncingOnClickListener ignores a tap that comes right after another, so a quick
        // double tap does not open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContinue(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_Add_SyncCamerasOneActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPromptIv = null;
        target.mPromptTv = null;

        view7f08009d.setOnClickListener(null);
        view7f08009d = null;
    }
}
