/*
 * Connects MTY_AddDoorbellInstallActivity to its layout. It looks up the video view, play icon and
 * frame layout by id and stores them in the activity's fields. It sets debouncing click listeners
 * that forward to onClickVideoView, onClickPlay and onClickNext. It keeps its own references to
 * the three clickable views so unbind can detach their listeners and drop every reference to the
 * activity.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AddDoorbellInstallActivity_ViewBinding implements Unbinder {
    private MTY_AddDoorbellInstallActivity target;

    /**
     * Held only so unbind can clear the listeners. The activity fields are nulled separately.
     */
    private View playVideoVvView;
    private View playVideoControlIvView;
    private View nextBtnView;

    /**
     * Searches the whole window through the decor view, so setContentView must already have run.
     */
    public MTY_AddDoorbellInstallActivity_ViewBinding(MTY_AddDoorbellInstallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MTY_AddDoorbellInstallActivity_ViewBinding(final MTY_AddDoorbellInstallActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that includes this description if the
        // id is missing from the layout. castView also fails if the view is not of the expected
        // class.
        view = Utils.findRequiredView(source, R.id.play_video_vv, "field 'mVideoView' and method 'onClickVideoView'");
        target.mVideoView = Utils.castView(view, R.id.play_video_vv, "field 'mVideoView'", VideoView.class);
        playVideoVvView = view;
        // A DebouncingOnClickListener ignores a second click that arrives before the first has
        // been handled, so a double tap cannot start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVideoView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_video_control_iv, "field 'mVideoControl' and method 'onClickPlay'");
        target.mVideoControl = Utils.castView(view, R.id.play_video_control_iv, "field 'mVideoControl'", ImageView.class);
        playVideoControlIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPlay(p0);
            }
        });
        // No click listener is attached here, so the frame layout only needs a typed lookup.
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout_fl, "field 'mVideoLayout'", FrameLayout.class);
        // Only a listener is bound for the Next button; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClickNext'");
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_AddDoorbellInstallActivity target = this.target;
        // A second unbind call fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.mVideoControl = null;
        target.mVideoLayout = null;

        // Removing the listeners breaks the link from the views back to the activity, so a view
        // that outlives the activity cannot keep it alive.
        playVideoVvView.setOnClickListener(null);
        playVideoVvView = null;
        playVideoControlIvView.setOnClickListener(null);
        playVideoControlIvView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
