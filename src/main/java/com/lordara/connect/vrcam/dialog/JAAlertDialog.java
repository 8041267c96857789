/*
 * Gives a simple alert dialog setters for the title, body text and two buttons, which are all
 * views provided by the base dialog. The button setters take a string resource and a colour
 * resource, where -1 keeps the current value. They install click handlers that call the caller's
 * listener and dismiss the dialog.
 */
package com.lordara.connect.vrcam.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.zalrivia.commonui.dialog.JAAlertBaseDialog;

public class JAAlertDialog extends JAAlertBaseDialog {

    private Context mContext;

    public JAAlertDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void setDialogTitle(int resouceId) {
        getTitleView().setText(resouceId);
    }

    public void setDialogTitle(CharSequence title) {
        getTitleView().setText(title);
    }

    public void setNoTitle() {
        getTitleView().setVisibility(View.GONE);
    }

    public void setContent(int res) {
        getContentView().setText(res);
    }

    public void setContent(CharSequence content) {
        getContentView().setText(content);
    }

    public void setPositiveButton(int style, int color, final View.OnClickListener listener) {
        Button btnRight = getRightView();
        // style is a string resource id; -1 leaves the button's existing text.
        if (style != -1)
            btnRight.setText(mContext.getString(style));
        // color is a colour resource id; -1 keeps the current text colour.
        if (color != -1)
            btnRight.setTextColor(mContext.getResources().getColor(color));

        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes only when a listener is given; with a null listener, tapping
                // this button does nothing.
                if (listener != null) {
                    listener.onClick(v);
                    dismiss();
                }
            }
        });
    }

    public void setNegativeButton(int style, int color, final View.OnClickListener listener) {
        Button btnCenter = getLeftView();

        if (style != -1)
            btnCenter.setText(mContext.getString(style));
        if (color != -1)
            btnCenter.setTextColor(mContext.getResources().getColor(color));

        btnCenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
                // Unlike the positive button, this always dismisses, whether or not a listener was
                // given.
                dismiss();
            }
        });
    }
}
