/*
 * Base dialog that fixes the creation order for subclasses. onCreate sets the layout id returned
 * by setContentView(), then calls initViews and setOnClickListener, so views exist before they are
 * looked up and wired. The default theme is dialog_alert_center_base, and onStart sets the window
 * width to 80% of the display width.
 */
package com.app.jalibrary.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.app.jalibrary.R;

public abstract class JAAlertBaseDialog extends Dialog {

    protected Context mContext;

    public JAAlertBaseDialog(Context context) {
        this(context, R.style.dialog_alert_center_base);
    }

    public JAAlertBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentView());
        initViews();
        setOnClickListener();
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * set the dialog width to 80% of the screen width
     */
    @Override
    protected void onStart() {
        super.onStart();
        // mContext must be an Activity or this cast throws ClassCastException. For example, a
        // 1080-pixel-wide display gives 0.8 * 1080 = 864.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (0.8 * display.getWidth());
        getWindow().setAttributes(lp);
    }

    public abstract int setContentView();

    public abstract void initViews();

    public abstract void setOnClickListener();

}
