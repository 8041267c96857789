/*
 * A toast that shows a custom layout with an icon and a message, centered on screen. The
 * constructor inflates the layout, keeps its image and text views, and installs it as the toast's
 * view. Callers then set the icon and message through the setters before showing it like any other
 * Toast.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lordara.connect.R;

public class AlertToast extends Toast {

    private View mView;
    private ImageView mIv;
    private TextView mTv;

    public AlertToast(Context context) {
        super(context);
        // With a null parent, the layout's root is inflated without layout params from a parent,
        // and the toast becomes the owner of this view.
        mView = LayoutInflater.from(context).inflate(R.layout.common_utils_dialog_toast_layout, null);
        mIv = mView.findViewById(R.id.img_iv);
        mTv = mView.findViewById(R.id.text_iv);
        super.setView(mView);
        // Gravity CENTER with zero x and y offsets puts the toast in the exact middle of the
        // screen.
        super.setGravity(Gravity.CENTER, 0, 0);
    }

    public void setImageResource(@DrawableRes int resId) {
        mIv.setImageResource(resId);
    }

    public void setImageText(@StringRes int resId) {
        mTv.setText(resId);
    }

    /**
     * Overload for text built at run time; the other overload resolves a string resource instead.
     */
    public void setImageText(CharSequence s) {
        mTv.setText(s);
    }
}
