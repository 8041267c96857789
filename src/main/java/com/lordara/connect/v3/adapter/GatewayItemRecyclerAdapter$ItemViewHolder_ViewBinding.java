/*
 * Binds an ItemViewHolder of GatewayItemRecyclerAdapter to the views of its row. The constructor
 * looks up six views by id and stores them in the holder's fields. It also wires the play, Google
 * Home and more views to the holder's click methods. unbind reverses this by nulling the fields
 * and detaching the three listeners; it may run once, and a second call throws
 * IllegalStateException. The three View fields keep the clickable views so unbind can still reach
 * them after the holder fields are cleared.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class GatewayItemRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private GatewayItemRecyclerAdapter.ItemViewHolder target;

    private View playView;

    private View googleHomeView;

    private View moreView;

    @UiThread
    public GatewayItemRecyclerAdapter$ItemViewHolder_ViewBinding(
            final GatewayItemRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or the view has another
        // type, naming the field in the message.
        target.itemItemIv = Utils.findRequiredViewAsType(source, R.id.item_gateway_item_iv, "field 'itemItemIv'", ImageView.class);
        target.itemItemNameTv = Utils.findRequiredViewAsType(source, R.id.item_item_name_tv, "field 'itemItemNameTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.item_item_play_iv, "field 'itemItemPlayIv' and method 'onClickPlay'");
        target.itemItemPlayIv = Utils.castView(view, R.id.item_item_play_iv, "field 'itemItemPlayIv'", ImageView.class);
        playView = view;
        // The debouncing listener drops a click that arrives before ButterKnife re-enables clicks
        // on the main thread, so a quick double tap calls onClickPlay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickPlay(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_item_google_home_tv, "field 'itemItemGoogleHomeTv' and method 'onClickGoogleHome'");
        target.itemItemGoogleHomeTv = Utils.castView(view, R.id.item_item_google_home_tv, "field 'itemItemGoogleHomeTv'", TextView.class);
        googleHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickGoogleHome(clicked);
            }
        });
        target.itemItemLoadingPgb = Utils.findRequiredViewAsType(source, R.id.item_item_loading_pgb, "field 'itemItemLoadingPgb'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.item_item_more_fl, "field 'itemItemMoreFl' and method 'onClickMore'");
        target.itemItemMoreFl = Utils.castView(view, R.id.item_item_more_fl, "field 'itemItemMoreFl'", FrameLayout.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickMore(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GatewayItemRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemItemIv = null;
        target.itemItemNameTv = null;
        target.itemItemPlayIv = null;
        target.itemItemGoogleHomeTv = null;
        target.itemItemLoadingPgb = null;
        target.itemItemMoreFl = null;

        // The listeners are removed through the saved views, because the holder fields were just
        // set to null.
        playView.setOnClickListener(null);
        playView = null;
        googleHomeView.setOnClickListener(null);
        googleHomeView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
