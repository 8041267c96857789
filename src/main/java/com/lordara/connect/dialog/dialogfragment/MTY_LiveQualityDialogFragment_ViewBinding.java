/*
 * Connects MTY_LiveQualityDialogFragment to its layout. Each of the five clickable ids is looked
 * up with plain findViewById and wired to onDialogClick only if present, so a layout can leave any
 * of them out. The three check-mark images are required and are collected into mItemView in auto,
 * HD, SD order. unbind clears the fragment's list and detaches whichever listeners were attached.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_LiveQualityDialogFragment_ViewBinding implements Unbinder {
    private MTY_LiveQualityDialogFragment target;

    /**
     * Each of these fields stays null when its view was absent, and unbind relies on that to skip
     * it.
     */
    private View mtyAutoLlView;
    private View mtyDialogHDLlView;
    private View mtyDialogSDLlView;
    private View dialogFragmentCancelBtnView;
    private View mtyDialogCancelLlView;

    public MTY_LiveQualityDialogFragment_ViewBinding(final MTY_LiveQualityDialogFragment target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.mty_dialog_auto_ll);
        if (view != null) {
            mtyAutoLlView = view;
            // DebouncingOnClickListener drops a tap that follows another too closely, so one quick
            // double tap yields a single onDialogClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onDialogClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.mty_dialog_HD_ll);
        if (view != null) {
            mtyDialogHDLlView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onDialogClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.mty_dialog_SD_ll);
        if (view != null) {
            mtyDialogSDLlView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onDialogClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.dialog_fragment_cancel_btn);
        if (view != null) {
            dialogFragmentCancelBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onDialogClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.mty_dialog_cancel_ll);
        if (view != null) {
            mtyDialogCancelLlView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onDialogClick(p0);
                }
            });
        }

        // The three lookups are required and fail if an image is missing, so listFilteringNull
        // keeps all three, and indexes 0, 1 and 2 in onClickSelectItem map to Auto, HD and SD.
        // Reordering these arguments changes which label each mark answers to.
        target.mItemView = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.mty_auto_iv, "field 'mItemView'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.mty_hd_iv, "field 'mItemView'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.mty_sd_iv, "field 'mItemView'", ImageView.class)
        );
    }

    @Override
    public void unbind() {
        MTY_LiveQualityDialogFragment target = this.target;
        // Calling unbind twice throws here, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mItemView = null;

        // These null checks mirror the optional lookups, since a view that was never found has no
        // listener to detach.
        if (mtyAutoLlView != null) {
            mtyAutoLlView.setOnClickListener(null);
            this.mtyAutoLlView = null;
        }
        if (mtyDialogHDLlView != null) {
            mtyDialogHDLlView.setOnClickListener(null);
            this.mtyDialogHDLlView = null;
        }
        if (mtyDialogSDLlView != null) {
            mtyDialogSDLlView.setOnClickListener(null);
            this.mtyDialogSDLlView = null;
        }
        if (dialogFragmentCancelBtnView != null) {
            dialogFragmentCancelBtnView.setOnClickListener(null);
            this.dialogFragmentCancelBtnView = null;
        }
        if (mtyDialogCancelLlView != null) {
            mtyDialogCancelLlView.setOnClickListener(null);
            this.mtyDialogCancelLlView = null;
        }
    }
}
