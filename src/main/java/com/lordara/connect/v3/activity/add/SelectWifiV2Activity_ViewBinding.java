/*
 * Binds SelectWifiV2Activity's three view fields to views found by id and clears them again on
 * unbind.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class SelectWifiV2Activity_ViewBinding implements Unbinder {
	private SelectWifiV2Activity target;

	public SelectWifiV2Activity_ViewBinding(SelectWifiV2Activity target) {
		// Searches from the window's decor view, which contains the whole content layout.
		this(target, target.getWindow().getDecorView());
	}

	public SelectWifiV2Activity_ViewBinding(SelectWifiV2Activity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the view is absent or of another type; the quoted text
		// names the field in that error.
		target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
		target.mScanningTitleTv = Utils.findRequiredViewAsType(source, R.id.scanning_title_tv, "field 'mScanningTitleTv'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		SelectWifiV2Activity target = this.target;
		// A second unbind fails because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleNameTv = null;
		target.mScanningTitleTv = null;
		target.mRecyclerView = null;
	}
}
