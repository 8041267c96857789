/*
 * Shows short toasts from any thread through one shared Toast. Each show call starts a thread that
 * only posts work to the main looper. On the main thread the existing toast gets the new text and
 * duration, or the first toast is created, and then it is shown. Reusing the toast replaces a
 * visible message instead of queueing another.
 */
package com.app.jalibrary.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class JAToast {

    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;
    private static Object synObj = new Object();

    public static void show(Context context, final String msg) {
        new ToastHolder(context, msg, Toast.LENGTH_SHORT).start();
    }

    public static void show(Context context, final int resId) {
        new ToastHolder(context, context.getString(resId), Toast.LENGTH_SHORT).start();
    }

    private static class ToastHolder extends Thread {

        private String msg;
        private int len;
        private Context mContext;

        public ToastHolder(Context context, String msg, int len) {
            this.mContext = context;
            this.msg = msg;
            this.len = len;
        }

        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (synObj) {
                        if (toast != null) {
                            toast.setText(msg);
                            toast.setDuration(len);
                        } else {
                            // Uses the application context so the static toast does not hold the
                            // caller's Activity.
                            toast = Toast.makeText(mContext.getApplicationContext(), msg, len);
                        }
                        toast.show();
                    }
                }
            });
        }
    }

}
