/*
 * Writes log lines to logcat and, when a file stream is set, appends them with a timestamp and
 * level to that file. Output happens only when logOutputEnabled is on or the caller passes extra
 * arguments. enableFileOutput opens the file in append mode and closeFileOutput releases it; these
 * and writeFile lock on the class, so swapping or closing the stream cannot interleave with a
 * write.
 */
package com.lordara.connect.v3.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class LogcatUtil{

    private static boolean logOutputEnabled = false;

    private static FileOutputStream mOutputStream;

    private static SimpleDateFormat mDateFormat;

    /**
     * 使能log输出功能
     */
    public static synchronized void enableFileOutput(String logPath) {
        if (!TextUtils.isEmpty(logPath)) {

            File logfile = new File(logPath);
            try {
            // The new stream is opened before the old one is closed, so a path that cannot be
            // opened leaves the current file output in place.
            FileOutputStream stream = new FileOutputStream(logfile, true);
            closeFileOutput();
            mOutputStream = stream;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭log输出功能
     */
    public static synchronized void closeFileOutput() {
        // Dropping the formatter makes writeFile build a new one on its next use.
        if (mDateFormat != null) {
            mDateFormat = null;
        }

        if (mOutputStream != null) {
            try {
                mOutputStream.flush();
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mOutputStream = null;
            }
        }
    }

    /**
     * 使能Log功能,可动态调用
     */
    public static void enableLogOutput(boolean enable){
        logOutputEnabled = enable;
    }

    private static synchronized void writeFile(String level, String tag, String msg) {

        if (mOutputStream != null) {
            // Built lazily; hh is the 12-hour clock with no AM/PM marker, so morning and afternoon
            // entries show the same hours.
            if (mDateFormat == null)
                mDateFormat = new SimpleDateFormat("MM-dd hh:mm:ss.SSS");

            synchronized(mOutputStream) {
                String date = mDateFormat.format(System.currentTimeMillis());
                // For example, level D, tag Net and message up give a line like 03-14
                // 02:05:09.123/D/Net: up followed by a newline.
                String log = date + "/" + level + "/" + tag + ": " + msg + "\n";
                try {
                    mOutputStream.write(log.getBytes("utf-8"));
                } catch (IOException e) {
                    // After a failed write the stream is closed and dropped, so later messages
                    // reach logcat only until enableFileOutput is called again.
                    e.printStackTrace();
                    try {
                        mOutputStream.flush();
                        mOutputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } finally {
                        mOutputStream = null;
                    }
                }
            }
        }
    }

    /**
     * "VERBOSE"
     */
    public static void v(String tag, String msg, Object... optionArgs) {
        // The extra arguments are only counted, never formatted into msg; any one of them logs the
        // message even while output is disabled.
        if (logOutputEnabled || optionArgs.length > 0) {           // extra arguments force output
            Log.v(tag, msg);
            writeFile("V", tag, msg);
        }
    }

    /**
     * "DEBUG"
     */
    public static void d(String tag, String msg, Object... optionArgs) {
        if (logOutputEnabled || optionArgs.length > 0) {           // extra arguments force output
            Log.d(tag, msg);
            writeFile("D", tag, msg);
        }
    }

    /**
     *"INFO"
     */
    public static void i(String tag, String msg, Object... optionArgs) {
        if (logOutputEnabled || optionArgs.length > 0) {           // extra arguments force output
            Log.i(tag, msg);
            writeFile("I", tag, msg);
        }
    }

    /**
     * "WARNING"
     */
    public static void w(String tag, String msg, Object... optionArgs) {
        if (logOutputEnabled || optionArgs.length > 0) {
            Log.w(tag, msg);
            writeFile("W", tag, msg);
        }
    }

    /**
     * "ERROR"
     */
    public static void e(String tag, String msg, Object... optionArgs) {
        if (logOutputEnabled || optionArgs.length > 0) {
            Log.e(tag, msg);
            writeFile("E", tag, msg);
        }
    }
}
