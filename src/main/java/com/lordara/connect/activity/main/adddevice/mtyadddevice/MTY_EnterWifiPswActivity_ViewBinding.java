/*
 * Connects MTY_EnterWifiPswActivity to its views. The SSID label and the password field go into
 * the activity's fields, and the next button calls onClickNext. unbind clears the fields and the
 * button listener, and may run only once.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_EnterWifiPswActivity_ViewBinding implements Unbinder {
    private MTY_EnterWifiPswActivity target;

    private View nextView;

    @UiThread
    public MTY_EnterWifiPswActivity_ViewBinding(MTY_EnterWifiPswActivity target) {
        // Uses the window's decor view as root, so it must run after setContentView or the lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MTY_EnterWifiPswActivity_ViewBinding(final MTY_EnterWifiPswActivity target, View source) {
        this.target = target;

        View view;
        target.mSsidTv = Utils.findRequiredViewAsType(source, R.id.mty_wifi_ssid_tv, "field 'mSsidTv'", TextView.class);
        target.mPswEt = Utils.findRequiredViewAsType(source, R.id.mty_wifi_psw_et, "field 'mPswEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClickNext'");
        nextView = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // so a double tap starts the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MTY_EnterWifiPswActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the clears makes any later unbind call throw.
        this.target = null;

        target.mSsidTv = null;
        target.mPswEt = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
