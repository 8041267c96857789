/*
 * Turns text into a black-on-white QR code bitmap with ZXing. QRCodeWriter encodes the text into a
 * square BitMatrix. Each set bit is copied into an ARGB pixel array as black and each clear bit as
 * white, and that array becomes the Bitmap.
 */
package com.lordara.connect.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class EncodingUtil {

    /**
     * The requested width and height in pixels; ZXing scales the code's modules up to fill it.
     */
    private static final int QR_SIZE = 500;

    /** A QR code picture of the text, or null when the text is empty or too long. */
    public static Bitmap createQRCodeImage(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // UTF-8 lets text outside Latin-1 be encoded. MARGIN 1 keeps the blank border to one
        // module instead of ZXing's wider default.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are stored row by row, so point (x, y) sits at index y * w + x.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
