/*
 * Trims three cache directories on a background thread: two thumbnail folders under the external
 * cache and the cloud record download folder. The directories are processed one after another.
 * Each keeps a fixed number of entries, and the oldest entries by last-modified time are deleted
 * first. The caller supplies the Context as the first execute argument.
 */
package com.lordara.connect.v3.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.v3.helper.CloudRecordDownloadManager;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CacheSortTask extends AsyncTask<Object, Object, Object> {

    private static final String TAG = "CacheSortTask";

    /**
     * Maximum entries kept in each of the two thumbnail directories.
     */
    private static final int THUMB_LIMIT = 400;
    /**
     * Maximum entries kept in the cloud record download directory.
     */
    private static final int CLOUD_RECORD_LIMIT = 50;

    @Override
    protected final Object doInBackground(Object[] params) {
        Log.d(TAG, "doInBackground: sort start");
        // A non-Context first argument fails this cast.
        Context context = (Context) params[0];
        sortEventThumb(context);
        sortCloudThumb(context);
        sortCloudM3U8(context);
        Log.d(TAG, "doInBackground: sort finish");
        return null;
    }


    private void sortEventThumb(Context context) {
        sortThumb(context.getExternalCacheDir().getPath() + File.separator + "drtc", THUMB_LIMIT);
    }

    private void sortCloudThumb(Context context) {
        sortThumb(context.getExternalCacheDir().getPath() + File.separator + "crtc", THUMB_LIMIT);
    }

    private void sortCloudM3U8(Context context) {
        sortThumb(CloudRecordDownloadManager.getBaseDownloadDirPath(context), CLOUD_RECORD_LIMIT);
    }

    /**
     * Only direct children are counted, so a subdirectory counts as one entry and is removed
     * whole.
     */
    private void sortThumb(String dirPath, int limit) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        // With limit 400, a folder of 400 entries is left untouched.
        if (files.length <= limit) {
            return;
        }
        // Oldest first, so the entries deleted below are the stalest ones.
        List<File> fileList = Arrays.asList(files);
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(final File object1, final File object2) {
                if (object1.lastModified() < object2.lastModified()) {
                    return -1;
                } else if (object1.lastModified() == object2.lastModified()) {
                    return 0;
                }
                return 1;
            }
        });
        // Example: 450 entries with limit 400 gives count 50, so the loop removes the 50 oldest
        // and stops.
        int count = fileList.size() - limit;
        for (Iterator<File> iterator = fileList.iterator(); iterator.hasNext(); ) {
            File file = iterator.next();
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                FileUtil.deleteDir(file);
            }
            // The count drops even if the delete fails, so a failed entry uses up its slot and no
            // newer file replaces it.
            count--;
            if (count <= 0) {
                break;
            }
        }
    }
}
