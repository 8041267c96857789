/*
 * Binds VideoFragment's mRecyclerView field to the view with that id inside the given root,
 * failing when the view is absent or of another type; unbind clears it again.
 */
package com.lordara.connect.activity.main.localresource;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class VideoFragment_ViewBinding implements Unbinder {

    private VideoFragment target;

    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_local_content_title_RecyclerView, "field 'mRecyclerView'", JARecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
