/*
 * Connects MTY_LoginMainActivity's pager field to the no_scroll_viewpager view and clears it on
 * unbind, throwing if unbind is called twice.
 */
package com.lordara.connect.activity.mtylogin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JANoScrollViewpager;
import com.lordara.connect.R;

public class MTY_LoginMainActivity_ViewBinding implements Unbinder {

    private MTY_LoginMainActivity target;

    public MTY_LoginMainActivity_ViewBinding(MTY_LoginMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws if source has no view with that id, or if the view is not a JANoScrollViewpager.
     */
    public MTY_LoginMainActivity_ViewBinding(MTY_LoginMainActivity target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.no_scroll_viewpager, "field 'mViewpager'",
                JANoScrollViewpager.class);
    }

    @Override
    public void unbind() {
        MTY_LoginMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the check above.
        this.target = null;

        target.mViewpager = null;
    }
}
