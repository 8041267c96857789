/*
 * Connects a DialogItemHolder to the views of one inflated row through ButterKnife. The
 * constructor finds the icon, text and background views by id, stores them in the holder's fields,
 * and puts a debounced click listener on the row container that forwards to the holder's
 * onItemClicked. unbind undoes this and can succeed only once.
 */
package com.lordara.connect.vrcam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class DialogItemRecycleAdapter$DialogItemHolder_ViewBinding implements Unbinder {
        private DialogItemRecycleAdapter.DialogItemHolder target;

        private View itemLlView;

        public DialogItemRecycleAdapter$DialogItemHolder_ViewBinding(final DialogItemRecycleAdapter.DialogItemHolder target,
        View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another type, so layout edits must keep these ids and types.
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
        // The field itemBgRl is bound to the id item_bg_fl and must be a RelativeLayout.
        target.itemBgRl = Utils.findRequiredViewAsType(source, R.id.item_bg_fl, "field 'itemBgRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.item_ll, "method 'onItemClicked'");
        // Kept so unbind can remove the listener later.
        itemLlView = view;
        // The debouncing listener ignores repeated clicks that come in quick succession, so
        // onItemClicked does not fire twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
        target.onItemClicked(p0);
        }
        });
        }

        @Override
public void unbind() {
final DialogItemRecycleAdapter.DialogItemHolder target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iconIv = null;
        target.textTv = null;
        target.itemBgRl = null;

        // The listener is removed first so that clicks after unbind no longer reach the released
        // holder.
        itemLlView.setOnClickListener(null);
        itemLlView = null;
        }
        }
