/*
 * A two-button alert dialog that uses its own layout and centred style. ButterKnife.bind in
 * initViews fills the annotated view fields through MTY_AlertDialog_ViewBinding. Each button
 * closes the dialog and then reports STATUS_NEGATIVE or STATUS_POSITIVE to an optional listener.
 * Callers use the getters to fill in text, and the visibility helpers to hide the title or the
 * right-hand container. All view fields stay null until initViews has bound them.
 */
package com.lordara.connect.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.dialog.JAAlertBaseDialog;
import com.lordara.connect.R;

public class MTY_AlertDialog extends JAAlertBaseDialog {
    /**
     * Status codes passed to OnClickStatusListener: 1 for the left button and 2 for the right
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
    @BindView(R.id.right_ll)
    LinearLayout rightLl;
    private OnClickStatusListener mClickStatusListener;

    public MTY_AlertDialog(Context context) {
        super(context, R.style.v3_dialog_alert_center_base);
    }

    @Override
    public int setContentView() {
        return R.layout.mty_dialog_alert_hqh;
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
        // The dialog is dismissed before the listener runs. With no listener set, a click only
        // closes the dialog.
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
     * Replaces any earlier listener, and null turns off the callbacks. Only the most recent
     * listener is called.
     */
    public void setOnClickStatusListener(OnClickStatusListener clickStatusListener) {
        mClickStatusListener = clickStatusListener;
    }

    /**
     * Hides the whole right_ll container, not only a button. It needs rightLl to be bound by
     * initViews, or it throws a NullPointerException.
     */
    public void setNoRightButton(){
        rightLl.setVisibility(View.GONE);
    }

    public void setShowRightButton(){
        rightLl.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the title from the layout, so the space it used is freed.
     */
    public void setNoTitle(){
        titleTv.setVisibility(View.GONE);
    }

    public interface OnClickStatusListener {
        void onClick(View view, int statusNum);
    }
}
