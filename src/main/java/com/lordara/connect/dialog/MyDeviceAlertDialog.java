/*
 * A two-button alert dialog built on the dialog_my_device_alert layout. ButterKnife.bind in
 * initViews fills the title, content and button fields through MyDeviceAlertDialog_ViewBinding.
 * Either button dismisses the dialog and then sends STATUS_NEGATIVE or STATUS_POSITIVE to the
 * listener, if one is set. The getters let callers change text before showing the dialog, and they
 * return null until the views have been bound.
 */
package com.lordara.connect.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.dialog.JAAlertBaseDialog;
import com.lordara.connect.R;

public class MyDeviceAlertDialog extends JAAlertBaseDialog {
    /**
     * Status codes sent to OnClickStatusListener: 1 for the left button and 2 for the right
     * button.
     */
    public final static int STATUS_NEGATIVE = 1, STATUS_POSITIVE = 2;


    @BindView(R.id.dialog_title_tv)
    TextView titleTv;
    @BindView(R.id.dialog_content_tv)
    TextView contentTV;
    @BindView(R.id.dialog_left_btn)
    Button negativeBtn;
    @BindView(R.id.dialog_right_btn)
    Button positiveBtn;
    private OnClickStatusListener mClickStatusListener;

    public MyDeviceAlertDialog(Context context) {
        // No style resource is passed, so the theme is whatever JAAlertBaseDialog's one-argument
        // constructor uses.
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.dialog_my_device_alert;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void setOnClickListener() {

    }

    @OnClick(R.id.dialog_left_btn)
    void leftOnClick(View view) {
        // The dialog is dismissed first and the listener is notified after that. With no listener,
        // the click only closes the dialog.
        dismiss();
        if (mClickStatusListener != null) {
            mClickStatusListener.onClick(view, STATUS_NEGATIVE);
        }
    }

    @OnClick(R.id.dialog_right_btn)
    void rightOnClick(View view) {
        dismiss();
        if (mClickStatusListener != null) {
            mClickStatusListener.onClick(view, STATUS_POSITIVE);
        }
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getContentTV() {
        return contentTV;
    }

    public Button getNegativeBtn() {
        return negativeBtn;
    }

    public Button getPositiveBtn() {
        return positiveBtn;
    }

    /**
     * Holds one listener at a time. A later call replaces it, and null turns off notifications.
     */
    public void setOnClickStatusListener(OnClickStatusListener clickStatusListener) {
        mClickStatusListener = clickStatusListener;
    }


    public interface OnClickStatusListener {
        void onClick(View view, int statusNum);
    }
}
