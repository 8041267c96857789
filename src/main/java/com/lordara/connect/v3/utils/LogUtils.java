/*
 * Mirrors log messages to logcat and, when a file is open, appends them to a file in an
 * external-storage log directory. The level methods check isEnable, log with a level prefix, then
 * pass the bare message to write. setFileName opens the file and endWrite closes it, and write
 * does nothing while no stream is open.
 */
package com.lordara.connect.v3.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogUtils {

    private static final String TAG = "LogUtils";

    /**
     * Evaluated once at class load; createFile places every log file inside this directory.
     */
    private static final String PATH_DIR = Environment.getExternalStorageDirectory().getPath() + "/Example Viewer/log/";

    private static boolean isEnable = true;

    public static void enable(boolean isEnable) {
        LogUtils.isEnable = isEnable;
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void i(String message) {
        i(TAG, message);
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String tag, String message) {
        if (isEnable) {
            Log.e(tag, "e: " + message);
            write(message);
        }
    }

    public static void i(String tag, String message) {
        if (isEnable) {
            Log.i(tag, "i: " + message);
            write(message);
        }
    }

    public static void d(String tag, String message) {
        if (isEnable) {
            Log.d(tag, "d: " + message);
            write(message);
        }
    }


    private static String mCurrentFileName;

    private static FileOutputStream outputStream;

    public static void setFileName(String fileName) {
        // A name of "run.log" at time 12345 becomes "12345_run.log", so repeated calls normally
        // produce distinct files.
        mCurrentFileName = System.currentTimeMillis() + "_" + fileName;
        createFile();
    }

    /**
     * Public and not gated by isEnable; bytes use the platform default charset and nothing, not
     * even a newline, is added between messages.
     */
    public static void write(String text) {
        if (outputStream != null && !TextUtils.isEmpty(text)) {
            try {
                outputStream.write(text.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void endWrite() {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
        mCurrentFileName = null;
    }

    private static boolean createFile() {
        if (TextUtils.isEmpty(mCurrentFileName)) {
            return false;
        }
        File fileDir = new File(PATH_DIR);
        boolean isHasFile = true;
        if (!fileDir.exists()) {
            isHasFile = fileDir.mkdirs();
        }

        if (isHasFile) {
            File mCurrentFile = new File(fileDir.getAbsoluteFile() + File.separator + mCurrentFileName);
            // An existing file is left alone and no stream is opened for it, so the previous
            // stream, if any, stays in use.
            if (!mCurrentFile.exists()) {
                try {
                    if (mCurrentFile.createNewFile()) {
                        // The new stream is opened before the old one is closed, so writes switch
                        // to the new file and a failed open keeps the old one.
                        FileOutputStream previous = outputStream;
                        outputStream = new FileOutputStream(mCurrentFile.getAbsoluteFile());
                        if (previous != null) {
                            previous.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        return false;

    }

}
