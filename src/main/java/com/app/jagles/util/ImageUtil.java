package com.app.jagles.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Scales the picture file down to fit width x height and writes it back as JPEG.
     *
     * @param keepRatio keep the picture's aspect ratio inside the box
     */
    public static void compressImage(String path, int width, int height, boolean keepRatio) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return;
        }
        float sx = (float) width / source.getWidth();
        float sy = (float) height / source.getHeight();
        if (keepRatio) {
            sx = sy = Math.min(sx, sy);
        }
        Bitmap scaled = sx < 1 || sy < 1 ? Bitmap.createScaledBitmap(source,
                Math.round(source.getWidth() * Math.min(sx, 1)), Math.round(source.getHeight() * Math.min(sy, 1)), true) : source;
        try (FileOutputStream out = new FileOutputStream(path)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (scaled != source) {
                scaled.recycle();
            }
            source.recycle();
        }
    }
}
