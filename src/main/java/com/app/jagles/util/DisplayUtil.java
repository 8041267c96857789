/*
 * Two static helpers: a heap headroom check and an in-place JPEG re-encode of a picture file.
 */
package com.app.jagles.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class DisplayUtil {

    /**
     * @return whether the VM can still allocate this many bytes
     */
    public static boolean enoughMemory(int bytes) {
        Runtime runtime = Runtime.getRuntime();
        // Used heap is total minus free, and headroom is max minus used. Example: max 256 MB,
        // total 100 MB, free 20 MB gives 256 - 80 = 176 MB.
        long free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        return free > bytes;
    }

    /**
     * Rewrites the JPEG file at the given quality (0-100).
     */
    public static void compressImage(String path, int quality) {
        // The whole file is decoded before the output stream opens, because opening the stream
        // empties the file. An undecodable file returns here unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Frees the pixels whether or not the write succeeded.
            bitmap.recycle();
        }
    }
}
