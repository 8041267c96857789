/*
 * Binds SetupFailedActivity's seven view fields by id and routes clicks on the failed_setup_btn
 * view to onClickFailSetup; unbind reverses both steps.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class SetupFailedActivity_ViewBinding implements Unbinder {
	private SetupFailedActivity target;

	/**
	 * Kept so unbind can detach the click listener.
	 */
	private View mFailedSetupBtn;

	public SetupFailedActivity_ViewBinding(SetupFailedActivity target) {
		// Searches from the window's decor view, which contains the whole content layout.
		this(target, target.getWindow().getDecorView());
	}

	public SetupFailedActivity_ViewBinding(final SetupFailedActivity target, View source) {
		this.target = target;

		target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
		target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
		target.mSrcIv = Utils.findRequiredViewAsType(source, R.id.failed_iv, "field 'mSrcIv'", ImageView.class);
		target.mText01Tv = Utils.findRequiredViewAsType(source, R.id.failed_text01_tv, "field 'mText01Tv'", TextView.class);
		target.mText02Tv = Utils.findRequiredViewAsType(source, R.id.failed_text02_tv, "field 'mText02Tv'", TextView.class);
		target.mText03Tv = Utils.findRequiredViewAsType(source, R.id.failed_text03_tv, "field 'mText03Tv'", TextView.class);
		target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.failed_tips_tv, "field 'mTipsTv'", TextView.class);
		// findRequiredView throws when the button is missing; the text names the method that
		// needed it.
		mFailedSetupBtn = Utils.findRequiredView(source, R.id.failed_setup_btn, "method 'onClickFailSetup'");
		// DebouncingOnClickListener ignores clicks arriving just after one it has handled, so a
		// quick double tap calls onClickFailSetup once.
		mFailedSetupBtn.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickFailSetup(v);
			}
		});
	}

	@Override
	public void unbind() {
		SetupFailedActivity target = this.target;
		// A second unbind fails because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleBackFl = null;
		target.mTitleNameTv = null;
		target.mSrcIv = null;
		target.mText01Tv = null;
		target.mText02Tv = null;
		target.mText03Tv = null;
		target.mTipsTv = null;

		// Detaching the listener drops the anonymous class's reference to the activity held
		// through the final target parameter.
		mFailedSetupBtn.setOnClickListener(null);
		mFailedSetupBtn = null;
	}
}
