/*
 * Binds MTY_AddPreparingActivity to its layout. It fills the instruction text, video view, play
 * icon and frame layout fields by id. It routes taps on the video, play icon and Next button
 * through debouncing listeners to the activity's handlers. The three clickable views are kept so
 * unbind can remove their listeners and drop every reference to the activity.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AddPreparingActivity_ViewBinding implements Unbinder {
    private MTY_AddPreparingActivity target;

    private View playVideoVvView;
    private View playVideoControlIvView;
    private View nextBtnView;

    /**
     * Searches the window's decor view, so the content view must be set first.
     */
    public MTY_AddPreparingActivity_ViewBinding(MTY_AddPreparingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MTY_AddPreparingActivity_ViewBinding(final MTY_AddPreparingActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookup only; the text view has no click handler. It fails with an exception naming
        // mContentTv if the id is missing.
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        // This id serves as both a field and a click target, so the view is found once, cast for
        // the field and given a listener.
        view = Utils.findRequiredView(source, R.id.play_video_vv, "field 'mVideoView' and method 'onClickVideoView'");
        target.mVideoView = Utils.castView(view, R.id.play_video_vv, "field 'mVideoView'", VideoView.class);
        playVideoVvView = view;
        // Repeated taps that arrive before the first is handled are dropped, so the pause cannot
        // fire twice from one double tap.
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
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout_fl, "field 'mVideoLayout'", FrameLayout.class);
        // The Next button has no field; only its listener and the stored reference are needed.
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
        MTY_AddPreparingActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the nulled view references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentTv = null;
        target.mVideoView = null;
        target.mVideoControl = null;
        target.mVideoLayout = null;

        // Removes the listeners that capture the activity, so the views no longer reference it
        // after unbinding.
        playVideoVvView.setOnClickListener(null);
        playVideoVvView = null;
        playVideoControlIvView.setOnClickListener(null);
        playVideoControlIvView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;

    }
}
