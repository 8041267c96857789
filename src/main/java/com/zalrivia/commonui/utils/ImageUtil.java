/*
 * Static bitmap helpers: JPEG compression toward a size limit written to a file, a heap check
 * before a large allocation, a RenderScript blur of a scaled copy, and decoding from a path or a
 * byte range. The methods share no state. Failures in compression, blurring and file decoding are
 * printed and swallowed, so callers get a null bitmap or a silent return instead of an exception.
 */
package com.zalrivia.commonui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

   private static final String TAG = "ImageUtil";

   /**
    * Encodes once at quality 100 to measure the size, then lowers the quality until the JPEG fits.
    * The bytes written come from the last pass, even when quality 0 still exceeds the limit.
    */
   public static void compressImage(Bitmap bitmap, File f) {

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
      int options = 100;
      // Loops while length / 1024 > 100, so up to 103,423 bytes passes. Each pass re-encodes at
      // quality 10 lower, and the first pass repeats quality 100. It stops after quality 0.
      while ( (baos.toByteArray().length / 1024)>100 && options >= 0) {
         baos.reset();
         bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
         options = options -10;
      }
      try {
         FileOutputStream fos = new FileOutputStream(f);
         fos.write(baos.toByteArray());
         fos.flush();
         fos.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }


   /**
    * Estimates headroom as the maximum heap minus what is in use now. With a 256 MB max, 100 MB
    * total and 20 MB free, 80 MB is used and 176 MB is compared against byteCount.
    */
   public static boolean hasEnoughMemoryToCapture(int byteCount) {
      long maxMemory = Runtime.getRuntime().maxMemory();
      long freeMemory = Runtime.getRuntime().freeMemory();
      long totalMemory = Runtime.getRuntime().totalMemory();
      long usedMemory = totalMemory - freeMemory;
      long canUseMemory = maxMemory - usedMemory;

      Log.d(TAG, "hasEnoughMemoryToCapture: maxMemory = " + maxMemory
              + ", freeMemory = " + freeMemory
              + ", usedMemory = " + usedMemory
              + ", canUseMemory = " + canUseMemory);

      return canUseMemory >= byteCount;
   }

   /**
    * 通过 RenderScript 对图片进行高斯模糊
    * @param context 上下文
    * @param bitmap 原图 Bitmap
    * @param radius 高斯模糊的半径，范围: [0, 25]
    * @param scale 图片模糊前的缩放大小，范围: (0, 1]
    * @return 模糊后的 Bitmap
    */
   public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, float scale) {
      if (context == null || bitmap == null) {
         return null;
      }

      // 验证缩放、模糊半径的取值范围。
      if (radius < 0) {
         radius = 0f;
      } else if (radius > 25f) {
         radius = 25f;
      }

      // Only negative scales are replaced; values above 1 are not clamped and enlarge the copy.
      if (scale < 0) {
         scale = 1f;
      }

      // Rounds the scaled size, so a 400x300 bitmap at scale 0.5 gives 200x150 pixels to blur.
      int width = Math.round(bitmap.getWidth() * scale);
      int height = Math.round(bitmap.getHeight() * scale);

      RenderScript rs = null;
      try {
         // 按比例缩放得到用于模糊的 bitmap
         final Bitmap input = Bitmap.createScaledBitmap(bitmap, width, height, false);
         // 创建一个图片输出 bitmap
         final Bitmap output = Bitmap.createBitmap(input);
         // 初始化 RenderScript
         rs = RenderScript.create(context);
         final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
         final Allocation inAlloc = Allocation.createFromBitmap(rs, input);
         final Allocation outAlloc = Allocation.createFromBitmap(rs, output);
         // 设置模糊半径，范围 0f（不模糊）..25f
         script.setRadius(radius);
         script.setInput(inAlloc);
         //开始根据脚本对数据进行模糊处理，脚本使用的是之前创建的脚本，输出到 outAlloc 中。
         script.forEach(outAlloc);
         //将模糊后的结果拷贝到输出 Bitmap 上
         outAlloc.copyTo(output);
         // The result keeps the scaled size, not the source size, so callers who need full size
         // must scale it back.
         return output;
      } catch (Exception e) { // 如果 RenderScript 模糊失败，返回 null
         e.printStackTrace();
      } finally {
         // Destroying the context also frees the script and both allocations made in it.
         if (rs != null) {
            rs.destroy();
         }
      }
      // Reached only after an exception was caught above.
      return null;
   }

   /**
    * A null or empty path returns null without touching the file system. An unreadable file or
    * data that cannot be decoded also ends in null.
    */
   public static Bitmap getBitmapFromFile(String path) {
      if(TextUtils.isEmpty(path)){
         return null;
      }
      Bitmap bitmap = null;
      try (FileInputStream in = new FileInputStream(new File(path))) {
         bitmap = BitmapFactory.decodeStream(in);
      } catch (IOException e) {
         e.printStackTrace();
      }
      return bitmap;
   }

   /**
    * Only a null or empty array is screened out; offset and length go to the decoder as given.
    */
   public static Bitmap getBitmapFromBytes(byte[] data, int offset, int length) {
      Bitmap bitmap = null;
      if (data != null && data.length > 0) {
         bitmap = BitmapFactory.decodeByteArray(data, offset, length);
      }
      return bitmap;
   }
}
