/*
 * ButterKnife binder for MTY_Add_SyncCamerasThreeActivity. It assigns the prompt text field and
 * sends taps on the continue view to onClickContinue. unbind clears both once, so the activity is
 * no longer referenced.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_Add_SyncCamerasThreeActivity_ViewBinding implements Unbinder {
    private MTY_Add_SyncCamerasThreeActivity target;

    /**
     * Holds the continue view so that unbind can remove its listener.
     */
    private View view7f08009d;

    public MTY_Add_SyncCamerasThreeActivity_ViewBinding(MTY_Add_SyncCamerasThreeActivity target) {
        // Uses the window's decor view as the search root, so any view in the content layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_Add_SyncCamerasThreeActivity_ViewBinding(final MTY_Add_SyncCamerasThreeActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: binding fails at once if the layout has no prompt_tv.
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.continue_rl, "method 'onClickContinue'");
        view7f08009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContinue(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_Add_SyncCamerasThreeActivity target = this.target;
        // Guards against unbinding twice; target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPromptTv = null;

        view7f08009d.setOnClickListener(null);
        view7f08009d = null;
    }
}
