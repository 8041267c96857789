/*
 * Binds MTY_Add_SyncCamerasFourActivity to its layout. It fills the "add more" and prompt text
 * fields by id. It routes taps on the "add more" text and the finish row through debouncing
 * listeners to onClickAddMore and onClickFinish. The two clickable views are kept so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_Add_SyncCamerasFourActivity_ViewBinding implements Unbinder {
    private MTY_Add_SyncCamerasFourActivity target;

    private View addMoreTvView;
    private View finishRlView;

    /**
     * Uses the decor view as the lookup root, so the activity's layout must already be set.
     */
    public MTY_Add_SyncCamerasFourActivity_ViewBinding(MTY_Add_SyncCamerasFourActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MTY_Add_SyncCamerasFourActivity_ViewBinding(final MTY_Add_SyncCamerasFourActivity target, View source) {
        this.target = target;

        View view;
        // The "add more" text is both a field and a click target, so one lookup serves both. The
        // description appears in the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.add_more_tv, "field 'mAddMoreTv' and method 'onClickAddMore'");
        target.mAddMoreTv = Utils.castView(view, R.id.add_more_tv, "field 'mAddMoreTv'", TextView.class);
        addMoreTvView = view;
        // Debouncing means a fast double tap opens the pairing screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddMore(p0);
            }
        });
        // The prompt text gets no listener, so a typed lookup is enough.
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        // Only a listener is bound for the finish row; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.finish_rl, "method 'onClickFinish'");
        finishRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFinish(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_Add_SyncCamerasFourActivity target = this.target;
        // Throws on a repeated unbind instead of failing on the nulled references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddMoreTv = null;
        target.mPromptTv = null;

        // Clearing the listeners stops the views from holding the activity through them.
        addMoreTvView.setOnClickListener(null);
        addMoreTvView = null;
        finishRlView.setOnClickListener(null);
        finishRlView = null;
    }
}
