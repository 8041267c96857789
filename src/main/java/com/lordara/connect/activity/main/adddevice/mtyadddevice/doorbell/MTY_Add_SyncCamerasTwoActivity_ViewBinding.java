/*
 * ButterKnife binder for MTY_Add_SyncCamerasTwoActivity. The constructor fills the prompt text and
 * image fields from a root view and routes taps on the continue view to onClickContinue. unbind
 * works once: it clears the fields and the listener so nothing here keeps the activity reachable.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_Add_SyncCamerasTwoActivity_ViewBinding implements Unbinder {
    private MTY_Add_SyncCamerasTwoActivity target;

    /**
     * Stored only so that unbind can remove the click listener from the continue view.
     */
    private View view7f08009d;

    public MTY_Add_SyncCamerasTwoActivity_ViewBinding(MTY_Add_SyncCamerasTwoActivity target) {
        // With no root supplied, the window's decor view is searched, which covers the full
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_Add_SyncCamerasTwoActivity_ViewBinding(final MTY_Add_SyncCamerasTwoActivity target, View source) {
        this.target = target;

        View view;
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        target.mPromptIv = Utils.findRequiredViewAsType(source, R.id.prompt_iv, "field 'mPromptIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.continue_rl, "method 'onClickContinue'");
        view7f08009d = view;
        // DebouncingOnClickListener drops a tap that follows another too quickly, so the next
        // screen is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContinue(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_Add_SyncCamerasTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Rejects a repeated unbind; the first call has already set target to null.
        this.target = null;

        target.mPromptTv = null;
        target.mPromptIv = null;

        view7f08009d.setOnClickListener(null);
        view7f08009d = null;
    }
}
