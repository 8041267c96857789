/*
 * Wires a face information screen to its layout: the constructor looks up each required view,
 * stores it in the activity's fields and attaches click listeners that forward to the activity's
 * handler methods. unbind reverses this. It nulls the activity's view fields, detaches every
 * listener it attached and drops its own references. The constructor must run after the activity's
 * layout is in place, and unbind may be called only once per binding.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.widget.MultiShapeView2;

public class FaceInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  private FaceInformationActivity target;

  /**
   * References to every view that got a click listener are kept only so unbind can remove those
   * listeners again.
   */
  private View eventDateView;
  private View eventDateIndicateView;

  private View faceEventLinerView;
  private View faceEventGridView;

  private View backView;
  private View threeDotView;
  private View captureAnglesView;
  private View channelView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required-view lookups fail.
   */
  public FaceInformationActivity_ViewBinding(FaceInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceInformationActivity_ViewBinding(FaceInformationActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired* lookups throw when the id is absent from the layout or the view has the
    // wrong type, so a layout change that drops one of these ids fails here at bind time.
    target.mToolBarLl = Utils.findRequiredViewAsType(source, R.id.tool_bar_ll, "field 'mToolBarLl'", FrameLayout.class);

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mDeviceChannelTv = Utils.findRequiredViewAsType(source, R.id.device_channel_tv, "field " +
        "'mDeviceChannelTv'", TextView.class);
    target.mGroupTv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'mGroupTv'", TextView.class);
    target.mFacialTv = Utils.findRequiredViewAsType(source, R.id.facial_tv, "field 'mFacialTv'", TextView.class);
    target.mPicBlurIv = Utils.findRequiredViewAsType(source, R.id.pic_blur_iv, "field 'mPicBlurIv'", ImageView.class);
    target.mPicCiv = Utils.findRequiredViewAsType(source, R.id.pic_civ, "field 'mPicCiv'", MultiShapeView2.class);
    target.mEventCountIv = Utils.findRequiredViewAsType(source, R.id.event_count_tv, "field 'mEventCountIv'", TextView.class);

    // The date text and the indicator icon next to it both call onDateClicked, so a tap on either
    // behaves the same way.
    view = Utils.findRequiredView(source, R.id.event_date_tv, "field 'mEventDateTv' and method 'onDateClicked'");
    target.mEventDateTv = Utils.castView(view, R.id.event_date_tv, "field 'mEventDateTv'", TextView.class);
    eventDateView = view;

    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.event_date_indicate_iv, "field 'mEventDateIndicateIv' and method 'onDateClicked'");
    target.mEventDateIndicateIv = Utils.castView(view, R.id.event_date_indicate_iv, "field " +
        "'mEventDateIndicateIv'", ImageView.class);
    eventDateIndicateView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked();
      }
    });

    // The list-style and grid-style icons pass the clicked view to their handlers, unlike the date
    // handler, which takes no argument.
    view = Utils.findRequiredView(source, R.id.face_event_liner_iv, "field 'mFaceEventLinerIv' and method 'onEventLinerClicked'");
    target.mFaceEventLinerIv = Utils.castView(view, R.id.face_event_liner_iv, "field 'mFaceEventLinerIv'", ImageView.class);
    faceEventLinerView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventLinerClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.face_event_grid_iv, "field 'mFaceEventGridIv' and method 'onEventGridClicked'");
    target.mFaceEventGridIv = Utils.castView(view, R.id.face_event_grid_iv, "field 'mFaceEventGridIv'", ImageView.class);
    faceEventGridView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventGridClicked(p0);
      }
    });

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.events_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.events_list_rv, "field 'mEventsRecyclerView'", JARecyclerView.class);

    // Back, three-dot and capture-angles all share onViewClicked; the handler can tell them apart
    // only through the view it receives.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.three_dot_iv, "method 'onViewClicked'");
    threeDotView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.capture_angles_ll, "method 'onViewClicked'");
    captureAnglesView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.channel_ll, "method 'onChannelClicked'");
    channelView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelClicked(p0);
      }
    });
  }

  /**
   * Must be called once the activity's views are no longer used, so the activity's fields and the
   * listeners that capture target stop holding references.
   */
  @Override
  public void unbind() {
    FaceInformationActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarLl = null;
    target.mNameTv = null;
    target.mDeviceChannelTv = null;
    target.mGroupTv = null;
    target.mFacialTv = null;
    target.mPicBlurIv = null;
    target.mPicCiv = null;
    target.mEventCountIv = null;
    target.mEventDateTv = null;
    target.mEventDateIndicateIv = null;
    target.mFaceEventLinerIv = null;
    target.mFaceEventGridIv = null;
    target.mSwipeRefreshLayout = null;
    target.mEventsRecyclerView = null;

    // Each anonymous listener captures target, so clearing the listeners is what releases the
    // activity from the views.
    eventDateView.setOnClickListener(null);
    eventDateView = null;

    eventDateIndicateView.setOnClickListener(null);
    eventDateIndicateView = null;

    faceEventLinerView.setOnClickListener(null);
    faceEventLinerView = null;

    faceEventGridView.setOnClickListener(null);
    faceEventGridView = null;

    backView.setOnClickListener(null);
    backView = null;

    threeDotView.setOnClickListener(null);
    threeDotView = null;

    captureAnglesView.setOnClickListener(null);
    captureAnglesView = null;

    channelView.setOnClickListener(null);
    channelView = null;
  }
}
