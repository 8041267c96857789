/*
 * Binds a ChannelViewHolder to the views of one device row through ButterKnife. The constructor
 * fills eight view fields. Three of them, the play, add and settings views, also get debounced
 * click listeners that forward to onClickPlay, onClickAdd and onClickChannelSetting on the holder.
 * Those three views are kept in fields so that unbind can detach their listeners. unbind nulls
 * every field and throws if it is called a second time.
 */
package com.lordara.connect.vrcam.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.MultiShapeView;

public class ItemMyDeviceRecyclerAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
        private ItemMyDeviceRecyclerAdapter.ChannelViewHolder target;

        private View playView;

        private View addView;

        private View settingView;

        public ItemMyDeviceRecyclerAdapter$ChannelViewHolder_ViewBinding(final ItemMyDeviceRecyclerAdapter.ChannelViewHolder target,
        View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the row layout or the view's type
        // differs, naming the field in the message.
        target.itemChannelNameTv = Utils.findRequiredViewAsType(source, R.id.item_channel_name_tv, "field 'itemChannelNameTv'", TextView.class);
        // The view is looked up once and used both as the holder's field and as the click target.
        // castView checks that it really is an ImageView.
        view = Utils.findRequiredView(source, R.id.item_device_play_btn, "field 'itemPlayIv' and method 'onClickPlay'");
        target.itemPlayIv = Utils.castView(view, R.id.item_device_play_btn, "field 'itemPlayIv'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
        target.onClickPlay(p0);
        }
        });
        // This is the view into which the adapter loads thumbnails.
        target.mRoundIv = Utils.findRequiredViewAsType(source, R.id.item_roundImageView_iv, "field 'mRoundIv'", MultiShapeView.class);
        view = Utils.findRequiredView(source, R.id.item_device_add_iv, "field 'itemAddIv' and method 'onClickAdd'");
        target.itemAddIv = Utils.castView(view, R.id.item_device_add_iv, "field 'itemAddIv'", ImageView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
        target.onClickAdd(p0);
        }
        });
        target.itemLoadingPgb = Utils.findRequiredViewAsType(source, R.id.item_device_loading_pgb, "field 'itemLoadingPgb'", ProgressBar.class);
        target.itemStateFl = Utils.findRequiredViewAsType(source, R.id.item_state_fl, "field 'itemStateFl'", FrameLayout.class);
        // The settings icon follows the same pattern as play and add: it is one lookup, cast into
        // a field, and given its own debounced listener.
        view = Utils.findRequiredView(source, R.id.item_device_setting_iv, "field 'itemDeviceSettingIv' and method 'onClickChannelSetting'");
        target.itemDeviceSettingIv = Utils.castView(view, R.id.item_device_setting_iv, "field 'itemDeviceSettingIv'", ImageView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
        target.onClickChannelSetting(p0);
        }
        });
        target.itemRecordTv = Utils.findRequiredViewAsType(source, R.id.item_record_status_tv, "field 'itemRecordTv'", TextView.class);
        }

        @Override
public void unbind() {
// The target is copied to a local before it is cleared, so the fields below can still be nulled
// through it.
final ItemMyDeviceRecyclerAdapter.ChannelViewHolder target = this.target;
        if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means that any repeat call to unbind hits the exception above.
        this.target = null;

        target.itemChannelNameTv = null;
        target.itemPlayIv = null;
        target.mRoundIv = null;
        target.itemAddIv = null;
        target.itemLoadingPgb = null;
        target.itemStateFl = null;
        target.itemDeviceSettingIv = null;
        target.itemRecordTv = null;

        // Listeners are removed before the references are dropped, so clicks after unbind no
        // longer call into the released holder.
        playView.setOnClickListener(null);
        playView = null;
        addView.setOnClickListener(null);
        addView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        }
        }
