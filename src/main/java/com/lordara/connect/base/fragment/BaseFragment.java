/*
 * Base fragment that lazily builds a reusable loading dialog and shows alert dialogs. Every system
 * alert goes through a main-looper Handler, so it can be requested from any thread. The
 * showSystemAlertDialog overloads all end in the five-argument form, which packs the title,
 * message, button labels and listener into a Bundle and sends message 1. handleMessage later
 * unpacks it and builds the dialog only if the fragment still has an activity.
 */
package com.lordara.connect.base.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.app.jalibrary.ui.dialog.JALoadingDialog;
import com.zalrivia.commonui.dialog.JAAlertDialog;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.dialog.MTY_AlertDialog;

public class BaseFragment extends CommonFragment {

    private static final String TAG = "BaseFragment";
    protected JALoadingDialog mLoadingDialog;

    protected View rootView;

    /**
     * When a subclass has kept a view in rootView, that same view is returned so the layout is not
     * inflated again; otherwise CommonFragment builds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    /**
     * The dialog is bound to the activity present at first creation, and later calls reuse this
     * instance; outside touches do not close it.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new JALoadingDialog(getActivity());
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Synchronized on the fragment, so two callers cannot both see null and create two dialogs.
     */
    protected synchronized void showLoadingDialog() {
        if (mLoadingDialog == null) {
            initLoadingDialog();
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so repeated calls are
     * harmless.
     */
    protected synchronized void dismissLoadingDialog() {
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog.cancel();
    }

    protected JALoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            initLoadingDialog();
        }
        return mLoadingDialog;
    }

    /**
     * 没有标题的对话框，右边没有按钮，只有左边的按钮
     */
    public MTY_AlertDialog showDialogNoTitle(Context context, String content) {
        // The dialog is shown first and only then stripped of its title and right button and
        // filled in; it is returned so the caller can adjust it further.
        final MTY_AlertDialog dialog = new MTY_AlertDialog(context);
        dialog.show();
        dialog.setNoTitle();
        dialog.setNoRightButton();
        dialog.getContentTV().setText(content);
        dialog.getNegativeBtn().setText("OK");
        dialog.getNegativeBtn().setTextColor(context.getResources().getColor(R.color.mty_blue));
        return dialog;
    }

    protected void showSystemAlertDialog(String title, String msg) {
        // A message equal to this exact text gets an empty left label, an OK right label and no
        // listener; any other message gets CANCEL and OK, also without a listener.
        if (!TextUtils.isEmpty(msg) && msg.equals("Oops!Something went wrong.Please check your Internet connection and try again.")) {
            showSystemAlertDialog(title, msg, "", "OK", null);
        } else {
            showSystemAlertDialog(title, msg, null);
        }
    }

    protected void showSystemAlertDialog(String title, String msg, final BaseActivity.OnSystemAlertDialogListener listener) {
        showSystemAlertDialog(title, msg, "CANCEL", "OK", listener);
    }

    protected void showSystemAlertDialog(String title, String msg, String left, String right, final BaseActivity.OnSystemAlertDialogListener listener) {

        // what = 1 is the only case handleMessage acts on; the listener travels in the Bundle as a
        // Serializable.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", msg);
        bundle.putString("left", left);
        bundle.putString("right", right);
        bundle.putSerializable("listener", listener);
        message.setData(bundle);
        mHandler.sendMessage(message);

    }

    /**
     * Same single-label layout as the network-error case: empty left label, OK on the right, no
     * listener.
     */
    protected void showPoorNetworkDialog() {
        showSystemAlertDialog("No Internet Connection", "Make sure your device is connected to the internet.", "", "OK", null);
    }

    /**
     * 在主线程进行UI操作的handler
     */
    final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs later on the main thread; by then the fragment may be detached, so the message
            // is dropped when there is no activity.
            Bundle bundle = msg.getData();
            if (bundle == null) return;
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            // getString with a default returns "" both for a missing key and for one stored as
            // null, so a null title is simply not set.
            String title = bundle.getString("title", "");
            String message = bundle.getString("message", "");
            String left = bundle.getString("left", "");
            String right = bundle.getString("right", "");
            final BaseActivity.OnSystemAlertDialogListener listener = (BaseActivity.OnSystemAlertDialogListener) bundle.getSerializable("listener");
            switch (msg.what) {
                case 1: {
                    JAAlertDialog.Builder builder = new JAAlertDialog.Builder(activity, R.style.v3_dialog_alert_center_base);
                    if (!TextUtils.isEmpty(title)) {
                        builder.setTitle(title);
                    }
                    builder.setMessage(message);
                    // The right label becomes the positive button, which reports -2 to the
                    // listener; the left label becomes the negative button, which reports -1.
                    builder.setPositiveButton(right, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d(TAG, "onClick: ---->" + which);
                            if (listener != null) {
                                listener.onClick(-2);
                            }
                        }
                    });
                    builder.setNegativeButton(left, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d(TAG, "onClick: ----->" + which);
                            if (listener != null) {
                                listener.onClick(-1);
                            }
                        }
                    });
                    builder.show().setCanceledOnTouchOutside(false);
                }
                break;

            }
        }
    };

}
