package com.lordara.connect.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.lordara.connect.vrcam.network.client.VRCamOpenApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Downloads one URL to a file. runSync() answers DOWNLOAD_SUCCESS, DOWNLOAD_CANCELED after
 * cancel(), or DOWNLOAD_FAILED, also when a download on the main thread takes too long.
 */
public class FileDownloadRunnable implements Runnable {

    public static final int DOWNLOAD_SUCCESS = 8888;
    public static final int DOWNLOAD_CANCELED = -8888;
    public static final int DOWNLOAD_FAILED = -1;
    private static final long MAIN_THREAD_WAIT_MS = 4000;

    private final String mUrl;
    private final String mOutputFile;
    private volatile boolean mDownloading;
    private volatile boolean mCanceled;
    private volatile long mDownloadedLength;

    public FileDownloadRunnable(Context context, String outputFile, String url) {
        mOutputFile = outputFile;
        mUrl = url;
    }

    /** Downloads into the app's cache folder, under the URL's file name; the host goes through VRCamOpenApi.redirect. */
    public FileDownloadRunnable(Context context, String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) {
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        mOutputFile = new File(context.getCacheDir(), name).getAbsolutePath();
        mUrl = VRCamOpenApi.redirect(url);
    }

    public String getAbsoluteOutputFileName() {
        return mOutputFile;
    }

    public long getDownloadedLength() {
        return mDownloadedLength;
    }

    public boolean isDownloading() {
        return mDownloading;
    }

    public void cancel() {
        mCanceled = true;
    }

    @Override
    public void run() {
        runSync();
    }

    public int runSync() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Android refuses network use on the main thread (the push service's device-list answer
            // arrives there): download on a worker and wait for it, at most MAIN_THREAD_WAIT_MS,
            // short of the 5 s after which Android reports the app as not responding. A download
            // still running then is cancelled and fails.
            FutureTask<Integer> task = new FutureTask<>(this::download);
            new Thread(task).start();
            try {
                return task.get(MAIN_THREAD_WAIT_MS, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                cancel();
                return DOWNLOAD_FAILED;
            }
        }
        return download();
    }

    private int download() {
        mDownloading = true;
        mDownloadedLength = 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                return DOWNLOAD_FAILED;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(mOutputFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (mCanceled) {
                        return DOWNLOAD_CANCELED;
                    }
                    out.write(buffer, 0, len);
                    mDownloadedLength += len;
                }
            }
            return mCanceled ? DOWNLOAD_CANCELED : DOWNLOAD_SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return mCanceled ? DOWNLOAD_CANCELED : DOWNLOAD_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            mDownloading = false;
        }
    }
}
