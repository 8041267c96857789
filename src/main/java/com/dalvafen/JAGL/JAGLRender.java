/*
 * Bridges an OpenGL surface view to a native multi-window renderer that comes from three JNI
 * libraries. The render thread's surface callbacks create the native handle on the first size
 * change and resize it on later ones. Each frame runs the listener, the native draw, then any
 * pending snapshot and screen recording. Callers push video frames, external textures, OSD
 * buffers, gyro samples and audio into it, and every write method returns early once the destroyed
 * flag is set. Gyro samples are queued per window and matched to OSD frames by timestamp to pick a
 * result code and, in some screen modes, to animate the view's yaw.
 */
package com.dalvafen.JAGL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.dalvafen.JAGL.codec.HWMP4Encoder;
import com.dalvafen.JAGL.gles.EglCore;
import com.dalvafen.JAGL.gles.GLSurfaceViewOrg;
import com.dalvafen.JAGL.gles.GlUtil;
import com.dalvafen.JAGL.listener.CaptureListener;
import com.dalvafen.JAGL.listener.GLAnimationCallback;
import com.dalvafen.JAGL.listener.SurfaceStateListener;
import com.dalvafen.JAGL.pojo.SensorInfo;
import com.dalvafen.JAGL.utils.Memory;
import com.dalvafen.juanplatform.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer handed to the surface view, with a native handle owned by this object; nearly all
 * native methods take that handle as their first argument.
 */
public class JAGLRender implements GLSurfaceViewOrg.Renderer {
  private static final String TAG = JAGLRender.class.getName();
  private int mWidth = 0;
  private int mHeight = 0;
  /**
   * Frame counter per window index, present only from startLoadingAnimation until the loading
   * animation is stopped in frameAvailable.
   */
  private final SparseArray<Integer> mFrameCountMap = new SparseArray<>();
  /**
   * Handle of the native renderer; 0 means none exists, which makes onSurfaceChanged create one
   * and is set again by destroy.
   */
  public long mGLHandle = 0;
  /**
   * Queue of pending gyro samples per window index, filled by writeSensorData and consumed from
   * the head by handleGSensorData.
   */
  private final ConcurrentMap<Integer, List<SensorInfo>> mSensorDataMap =
          new ConcurrentHashMap<>();
  private Context mContext;
  private CaptureListener mCaptureListener;
  private String mCaptureFileName;
  /**
   * Command value passed back unchanged to the capture listener with the result.
   */
  private int mCaptureRequest;
  /**
   * Recording request flag, polled on every frame by performRecording, which starts or stops the
   * encoder to match it.
   */
  private boolean mRecordSurface;
  private String mRecordFileName;
  private HWMP4Encoder mRecordEncoder;
  /**
   * Registered connection handle per window index; writeFrameBuffer drops frames whose handle
   * differs from the entry at their index.
   */
  private long[] mConnectCtxs;
  private GLSurfaceViewOrg.Renderer mRendererStateListener;
  private SurfaceStateListener mSurfaceStateListener;
  private GLAnimationCallback mGLAnimationCallback;
  /**
   * Set by markDestroy and cleared by onSurfaceCreated; while set, drawing and all write methods
   * return early.
   */
  private final AtomicBoolean mIsDestroyed = new AtomicBoolean();

  static {
    // Loaded once, in this order, when the class is first initialized and before any native method
    // can run; a missing library makes class initialization fail with an UnsatisfiedLinkError.
    System.loadLibrary("JA_Util");
    System.loadLibrary("JA_GL");
    System.loadLibrary("JA_GL_ANDROID");
  }

  // 录制编码器需要
  private final HWMP4Encoder.FrameDrawListener mFrameDrawListener = new HWMP4Encoder.FrameDrawListener() {
    // Given to the encoder on each writeFrame call so it can have the native scene drawn again
    // with GLDraw.
    @Override
    public void onDrawFrame() {
      GLDraw(mGLHandle);
    }
  };

  public JAGLRender(Context context) {
    mContext = context;
    // FIRST_FLAG is static, so a new renderer re-arms the first-sample override in
    // handleGSensorData for every window in the process.
    SensorInfo.FIRST_FLAG = true;   // GSensor 第一条数据校准用
  }

  public void setRendererStateListener(GLSurfaceViewOrg.Renderer rendererStateListener) {
    mRendererStateListener = rendererStateListener;
  }

  /**
   * 加载字库
   */
  private String loadFont() {
    // The returned directory is passed to GLInit, so the copied font files must sit directly in
    // it.
    String dirPath = mContext.getApplicationContext().getExternalFilesDir(null).getPath();
    try {
      // Each copy failure is only printed, so the second font is still tried and the path is
      // returned even if a copy failed.
      copyFontResource2ExternalDir(R.raw.asc24, dirPath, "asc24.font");
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      copyFontResource2ExternalDir(R.raw.hzk24, dirPath, "hzk24.font");
    } catch (IOException e) {
      e.printStackTrace();
    }
    return dirPath;
  }

  /**
   * 从raw目录拷贝文件到某个目录
   *
   * @param resId    资源id
   * @param dirPath  目标路径
   * @param fileName 目标文件名称
   */
  private void copyFontResource2ExternalDir(int resId, String dirPath, String fileName)
          throws IOException {
    String filePath = dirPath + File.separator + fileName;
    File fontFile = new File(filePath);
    // Copies only when the file is absent and this call creates it, so an existing file is never
    // rewritten and the copy runs once per install.
    if (!fontFile.exists() && fontFile.createNewFile()) {
      InputStream in = mContext.getResources().openRawResource(resId);
      OutputStream os = null;
      try {
        os = new FileOutputStream(fontFile);
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = in.read(buffer)) != -1) {
          os.write(buffer, 0, len);
        }
        os.flush();
        os.close();
        // Nulling after a successful close keeps the finally block from closing the stream a
        // second time.
        os = null;
      } catch (IOException e) {
        // A partial file is removed so the exists() check does not skip the copy on the next run.
        fontFile.delete();
        throw e;
      } finally {
        if (os != null) {
          try {
            os.close();
          } catch (IOException ignored) {
          }
        }
        in.close();
      }
    }
  }

  @Override
  public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
    // A new surface clears any earlier markDestroy, so drawing and the write methods work again.
    mIsDestroyed.set(false);
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    // A recording tied to the previous surface is stopped before its encoder is replaced.
    if (null != mRecordEncoder && mRecordEncoder.isRecording()) {
      mRecordEncoder.stopRecord();
    }
    mRecordEncoder = new HWMP4Encoder();
  }

  @Override
  public void onSurfaceChanged(GL10 gl10, int width, int height) {
    mWidth = width;
    mHeight = height;
    // The native renderer is created lazily here, once the size is known and the fonts are copied;
    // later size changes only resize it.
    if (0 == mGLHandle) {
      mGLHandle = GLInit(width, height, loadFont());
      Log.d(TAG, "onSurfaceChanged: mGLHandle = " + mGLHandle);
    } else {
      GLResizeView(mGLHandle, width, height);
    }
    // Notified after the handle exists, so the listener can issue native calls right away.
    if (null != mSurfaceStateListener) {
      mSurfaceStateListener.onGLSurfaceCreate();
    }
  }

  @Override
  public final boolean onDrawFrame(GL10 gl10) {
    // Returns false without drawing while marked destroyed.
    if (isDestroyed()) {
      return false;
    }
    performDrawFrame(gl10);

    // Blend, blend function and viewport are set again on every frame, after the listener has run
    // and before the native draw.
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    GLES20.glViewport(0, 0, mWidth, mHeight);
    // 底层渲染
    final boolean isDraw = GLHandleMessage(mGLHandle);
    // 抓拍
    performCapture(isDraw);
    // 录屏
    performRecording(isDraw);
    // Capture and frame writing act only when the native step reports a drawn frame, and the same
    // result is returned to the view.
    return isDraw;
  }

  /**
   * 设置GLRender的状态监听
   *
   * @param surfaceStateListener
   */
  public void setSurfaceStateListener(SurfaceStateListener surfaceStateListener) {
    mSurfaceStateListener = surfaceStateListener;
  }

  public void setGLAnimationCallback(GLAnimationCallback callback) {
    mGLAnimationCallback = callback;
  }

  public final void onPageChanged(int i, int i1, int index) {
    if (null != mGLAnimationCallback) {
      mGLAnimationCallback.onGLPageChanged(i, i1, index);
    }
  }

  public final void onAnimationEnd(int index) {
    if (null != mGLAnimationCallback) {
      mGLAnimationCallback.onGLAnimationEnd(index);
    }
  }

  /**
   * 判断是否已经被销毁
   */
  public boolean isDestroyed() {
    return mIsDestroyed.get();
  }

  /**
   * 标记为销毁
   */
  public void markDestroy() {
    // The flag is set before the native animation stop, so a concurrent onDrawFrame or write call
    // sees it and returns early.
    mIsDestroyed.set(true);
    GLStopAnimationOperator(mGLHandle);
  }

  /**
   * 关闭JAGLRender
   */
  public void destroy() {
    // Clearing the handle lets a later onSurfaceChanged create a new native renderer; the
    // destroyed flag is left as it is.
    GLDestroy(mGLHandle);
    mGLHandle = 0;
    if (null != mRecordEncoder && mRecordEncoder.isRecording()) {
      mRecordEncoder.stopRecord();
    }
    mSensorDataMap.clear();
  }

  /**
   * 设置所有窗口的连接句柄
   *
   * @param connectCtxs 连接句柄集合
   */
  public void setConnectContexts(long[] connectCtxs) {
    mConnectCtxs = connectCtxs;
  }

  // 判断某个窗口是否有纹理填充
  private void frameAvailable(int index) {
    // Windows with no entry are ignored; counting starts at 0 in startLoadingAnimation. Trace:
    // frames one to five raise it to 5, and the sixth sees 5 > 4, stops the loading animation and
    // removes the entry.
    Integer count = mFrameCountMap.get(index);
    if (null != count) {
      if (count > 4) {
        GLStopLoadingAnimation(mGLHandle, index);
        mFrameCountMap.remove(index);
      } else {
        mFrameCountMap.put(index, count + 1);
      }
    }
  }

  /**
   * 使用外部传入的纹理
   *
   * @param textureId 纹理ID
   * @param width     纹理宽度
   * @param height    纹理高度
   * @param index     窗口索引值
   */
  public void loadExternalTexture(int textureId, int width, int height, int index) {
    frameAvailable(index);
    GLSetTexture(mGLHandle, textureId, width, height, index);
  }

  /**
   * 写入陀螺仪数据
   *
   * @param timeStamp 时间戳
   * @param x         x轴角度
   * @param y         y轴角度
   * @param z         z轴角度
   * @param index     窗口索引
   */
  public void writeSensorData(long timeStamp, double x, double y, double z, int index) {
    // Logs every sample, including ones dropped because the renderer is destroyed.
    Log.d(TAG, "writeSensorData() called with: timeStamp = [" + timeStamp + "], angleX = [" + x + "], angleY = [" + y + "], angleZ = [" + z + "]");
    if (isDestroyed()) {
      return;
    }
    List<SensorInfo> timeList = mSensorDataMap.get(index);
    // The first sample for a window creates its queue; samples are appended in call order.
    if (null == timeList) {
      timeList = new ArrayList<>();
      mSensorDataMap.put(index, timeList);
    }
    timeList.add(new SensorInfo(timeStamp, x, y, z));
  }

  /**
   * 写入OSD帧数据
   *
   * @param frameBuffer 帧数据
   * @param timeStamp   时间戳
   * @param index       窗口索引值
   */
  public int writeOSDFrameBuffer(int width, int height, byte[] frameBuffer, int format, long timeStamp, int index) {
    Log.d(TAG, "writeOSDFrameBuffer() called with: frameBuffer = [" + frameBuffer + "], timestamp = [" + timeStamp + "], index = [" + index + "]");
    if (isDestroyed()) {
      return -1;
    }
    // The gyro queue is consumed whatever the screen mode, while the OSD texture is updated only
    // for a nonzero mode and a non-null buffer.
    int screenMode = GLGetScreenMode(mGLHandle, index);
    // 处理陀螺仪数据
    int result = handleGSensorData(timeStamp, screenMode, index);
    if (screenMode != 0 && frameBuffer != null) {
      // 更新OSD数据
      GLUpdateOSDTextureBuffer(mGLHandle, frameBuffer, format, index);
    }
    return result;
  }

  // 处理陀螺仪数据
  private int handleGSensorData(long timeStamp, int mode, int index) {
    // Only the head sample is examined, so samples are matched to OSD frames strictly in arrival
    // order.
    List<SensorInfo> sensorList = mSensorDataMap.get(index);
    if (null != sensorList && !sensorList.isEmpty()) {
      SensorInfo info = sensorList.get(0);
      // A null head returns -1 and stays queued.
      if (null == info) {
        return -1;
      }
      int result;
      // A head stamped 0 empties the queue and returns 1 when z is strictly between -40 and 40,
      // else 0, with no install-mode check and no animation.
      if (0 == info.getTimeStamp()) {
        sensorList.clear();
        return ((info.getZ() > -40 && info.getZ() < 40) ? 1 : 0);
      }
      // A head whose stamp is more than 60000 away from the frame's empties the whole queue; a
      // closer but unequal stamp returns -1 and keeps the queue waiting for the matching frame.
      if (Math.abs(timeStamp - info.getTimeStamp()) > 60000) {
        sensorList.clear();
        return -1;
      }
      if (timeStamp != info.getTimeStamp()) {
        return -1;
      }
      sensorList.remove(0);
      double xVal = info.getX();
      double yVal = info.getY();
      double zVal = info.getZ();
      // Within the z band the result is 1 unless install mode is 0, giving -1; outside it the
      // result is 0 unless install mode is 1, giving -1. The first matched sample after FIRST_FLAG
      // is set forces 1 or 0 and clears the flag.
      if (zVal > -40 && zVal < 40) {
        result = (0 != GLGetInstallMode(mGLHandle, index)) ? 1 : -1;
        if (SensorInfo.FIRST_FLAG) {
          result = 1;
          SensorInfo.FIRST_FLAG = false;
        }
      } else {
        result = (1 != GLGetInstallMode(mGLHandle, index)) ? 0 : -1;
        if (SensorInfo.FIRST_FLAG) {
          result = 0;
          SensorInfo.FIRST_FLAG = false;
        }
        if (1 == mode || 3 == mode) {
          float[] position = GLGetObjectPosition(mGLHandle, 2, 1, index, 0);
          // The native position's first value is in radians; it is converted to degrees to compare
          // with the target computed below.
          float lastYaw = (float) (position[0] / Math.PI * 180);
          // Picks the target yaw in degrees from the signs of x and y; zero counts as both signs,
          // so the first matching branch wins. Example: x = -5, y = 30 gives -30, and x = 5, y =
          // -30 gives 150.
          if (xVal >= 0 && yVal >= 0) {
            position[0] = (float) yVal;
          } else if (xVal <= 0 && yVal >= 0) {
            position[0] = (float) -yVal;
          } else if (xVal >= 0 && yVal <= 0) {
            position[0] = (float) (yVal + 180);
          } else {
            position[0] = (float) (180 - yVal);
          }
          float yawDifference = lastYaw - position[0];
          float yawAngle = Math.abs(yawDifference);
          if (yawAngle > 360) {
            yawAngle = yawAngle % 360;
          }
          // Changes of 2 degrees or less, or 358 or more, start no animation. Example: last yaw
          // 350 and target 10 give a difference of 340, above 180 and positive, so the target
          // becomes 370 and the view turns 20 degrees forward rather than 340 back.
          if (yawAngle > 2 && yawAngle < 358) {
            if (yawAngle > 180) {
              if (yawDifference < 0) {
                position[0] -= 360;
              } else {
                position[0] += 360;
              }
            }
            // Converted back to radians before the animation call; only the first element of the
            // returned position array is changed.
            position[0] = (float) (position[0] * Math.PI / 180);
            GLStartAnimation(mGLHandle, position, 100, 1000, 0, 2, 1, 0, 0, 0, index);
          }
        }
      }
      return result;
    }
    return -1;
  }

  /**
   * 写入画面帧数据
   *
   * @param width     画面宽度
   * @param height    画面高度
   * @param data      画面帧数据
   * @param length    帧数据长度
   * @param timestamp 时间戳
   * @param format    数据格式
   * @param index     窗口索引
   */
  public void writeFrameBuffer(
          int width, int height, byte[] data, long length,
          int timestamp, int format, int duration, int index,
          long connectContext
  ) {
    if (isDestroyed()) {
      return;
    }
    // Once contexts are set, index must be below their length or the array access throws. Frames
    // from a connection no longer registered for that window are dropped before they reach the
    // texture or the loading counter.
    if (mConnectCtxs != null && mConnectCtxs[index] != connectContext) {
      return;
    }
    frameAvailable(index);
    // Only data, width, height and index reach the native texture update here.
    GLUpdateTextureRGBABuffer(mGLHandle, data, width, height, index);
  }

  /**
   * 写入音频帧数据
   *
   * @param frameBuffer 音频帧数据
   */
  public void writeAudioFrameBuffer(byte[] frameBuffer) {
    if (isDestroyed()) {
      return;
    }
    // Audio is forwarded only while the encoder is recording; otherwise it is dropped.
    if (null != mRecordEncoder && mRecordEncoder.isRecording()) {
      mRecordEncoder.writeAudioData(frameBuffer);
    }
  }

  /**
   * 开启某个窗口loading动画
   *
   * @param index 窗口索引值
   */
  public void startLoadingAnimation(int index) {
    GLStartLoadingAnimation(mGLHandle, index);
    // The counter is reset after the animation starts so frameAvailable can stop it once frames
    // arrive.
    mFrameCountMap.put(index, 0);
  }

  /**
   * 录屏
   *
   * @param outputFile 录屏输出文件
   */
  public void recordSurface(String outputFile) {
    // Only records the request; the next drawn frame starts the encoder in performRecording.
    mRecordFileName = outputFile;
    mRecordSurface = true;
  }

  public void stopRecordSurface() {
    mRecordSurface = false;
  }

  /**
   * 抓拍画面
   *
   * @param outputFile 抓拍画面文件
   */
  public void captureSurface(String outputFile, int command) {
    // The capture happens on the next frame that draws; a second request before then replaces the
    // file name and command.
    mCaptureFileName = outputFile;
    mCaptureRequest = command;
  }

  // 抓拍逻辑
  private void performCapture(boolean isDraw) {
    if (isDraw && !TextUtils.isEmpty(mCaptureFileName)) {
      // Four bytes per RGBA pixel; for example 1080 by 1920 needs 8,294,400 bytes. Memory is
      // checked before reading, after reading and before the flipped copy.
      final int resultSize = mWidth * mHeight * 4;
      if (!Memory.hasEnoughMemory(resultSize)) {
        // When memory is short the listener is still called, with the file's existence as the
        // success value, and the request is cleared.
        handleCaptureResult();
        return;
      }
      GLES20.glFlush();
      ByteBuffer savedBuffer = ByteBuffer.allocateDirect(resultSize);
      savedBuffer.order(ByteOrder.BIG_ENDIAN);
      // Reads the framebuffer just drawn; rows come back bottom first, which the vertical flip
      // below corrects.
      GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, savedBuffer);
      GlUtil.checkGlError("glReadPixels");
      savedBuffer.rewind();
      if (!Memory.hasEnoughMemory(resultSize)) {
        handleCaptureResult();
        return;
      }
      Bitmap source = null;
      BufferedOutputStream stream = null;
      try {
        source = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        source.copyPixelsFromBuffer(savedBuffer);
        stream = new BufferedOutputStream(new FileOutputStream(mCaptureFileName));
        if (Memory.hasEnoughMemory(resultSize)) {
          Matrix matrix = new Matrix();
          // Scaling y by -1 mirrors the image so the first row read from GL becomes the bottom row
          // of the saved JPEG.
          matrix.postScale(1.0f, -1.0f);
          Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
          // Saved as JPEG at quality 90 to the requested path.
          bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
          bitmap.recycle();
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (source != null) {
          source.recycle();
        }
        if (stream != null) {
          try {
            stream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      // Called after the streams and bitmaps are released, so exists() reflects the closed file.
      handleCaptureResult();
    }
  }

  private void handleCaptureResult() {
    if (null != mCaptureListener) {
      File file = new File(mCaptureFileName);
      // Success is judged only by whether the file exists, so a file already at that path counts
      // as success.
      mCaptureListener.onCaptureSurface(file.exists(), 1, mCaptureRequest, mCaptureFileName);
    }
    // Clearing the name ends the request, so each captureSurface call produces at most one
    // snapshot.
    mCaptureFileName = null;
  }

  /**
   * 录制画面数据处理
   *
   * @param isDraw 是否开始录制画面
   */
  private void performRecording(boolean isDraw) {
    if (mRecordSurface) {
      // The encoder is started on one frame and fed from later frames only, and only when the size
      // is known and a file name is set.
      if (!mRecordEncoder.isRecording()) {
        if (mWidth > 0 && mHeight > 0 && !TextUtils.isEmpty(mRecordFileName)) {
          // A landscape surface loses one column; for example 1921 by 1080 records at 1920 by
          // 1080, while a portrait width is kept.
          final int width = mWidth > mHeight ? mWidth - 1 : mWidth;
          // Created with the EGL context current on this render thread, which the encoder receives
          // along with the size and file name.
          EglCore eglCore = new EglCore(EGL14.eglGetCurrentContext(), 3);
          mRecordEncoder.startRecord(width, mHeight, mRecordFileName, eglCore);
        }
      } else if (isDraw) {
        mRecordEncoder.writeFrame(0, mFrameDrawListener);
      }
    } else if (mRecordEncoder.isRecording()) {
      mRecordEncoder.stopRecord();
    }
  }

  // 画面的回调
  private void performDrawFrame(GL10 gl10) {
    // Runs before the GL state is set for the native draw, so the listener can change that state
    // without it leaking into the native pass.
    if (null != mRendererStateListener) {
      mRendererStateListener.onDrawFrame(gl10);
    }
  }

  /**
   * 设置抓拍监听
   *
   * @param captureListener
   */
  public void setCaptureListener(CaptureListener captureListener) {
    mCaptureListener = captureListener;
  }

  /**
   * 启用/不启用网格
   *
   * @param enable 是否启用
   */
  public native void GLEnableGrid(long GLHandle, boolean enable, int screenSelected);

  /**
   * 初始化
   *
   * @param width  画面宽度
   * @param height 画面高度
   */
  public native long GLInit(int width, int height, String gl_path);

  /**
   * 设置BorderColor
   *
   * @param GLHandle
   * @param value
   */
  public native void GLSetBorderColor(long GLHandle, int value);

  /**
   * 设置纹理
   *
   * @param GLHandle      数据指针
   * @param TextureID     纹理ID
   * @param width         宽度
   * @param height        高度
   * @param screenIndex   第几屏
   */
  private native void GLSetTexture(long GLHandle, int TextureID, int width, int height, int screenIndex);


  /**
   * 更新纹理
   *
   * @param GLHandle      数据指针
   * @param pointer       原生数据指针，可以是opengl数据指针
   * @param width         宽度
   * @param height        高度
   * @param screenIndex   第几屏
   */
  public native void GLUpdateTextureRGBA(long GLHandle, long pointer, int width, int height, int screenIndex);

  /**
   * 更新纹理
   *
   * @param GLHandle      数据指针
   * @param pointer       原生数据指针
   * @param width         宽度
   * @param height        高度
   * @param screenIndex   第几屏
   */
  public native void GLUpdateTextureRGBABuffer(long GLHandle, byte[] pointer, int width, int height, int screenIndex);

  /**
   * Called by writeOSDFrameBuffer only when the window's screen mode is nonzero and the buffer is
   * non-null.
   */
  public native void GLUpdateOSDTextureBuffer(long GLHandle, byte[] pointer, int format, int screenIndex);


  /**
   * 在视频帧上execute绘制窗口
   *
   * @param GLHandle    数据指针
   */
  public native void GLDraw(long GLHandle);

  /**
   * 绘制完成后，判断绘制是否已经进行
   *
   * @param GLHandle  数据指针
   */
  public native boolean GLHandleMessage(long GLHandle);

  /**
   * 改变视频帧的尺寸
   *
   * @param GLHandle  数据指针
   * @param width  宽度
   * @param height 高度
   */
  public native void GLResizeView(long GLHandle, int width, int height);

  /**
   * 更新GL圆形状态
   *
   * @param GLHandle    数据指针
   * @param circleIndex 圆索引
   * @param status      圆状态
   * @param anim_data   maybe void*
   */
  public native void GLUpdateCircle(long GLHandle, int circleIndex, int status, int param, long anim_data);

  /**
   * 改变GL模式
   *
   * @param GLHandle 数据指针
   * @param index    第几屏
   * @param mode     模式
   * @param animate  是否动画
   */
  public native void GLSwitchMode(long GLHandle, int index, int mode, boolean animate);

  /**
   * 开启指定模式的动画效果
   *
   * @param GLHandle 数据指针
   * @param index    第几屏
   */
  public native long GLStartAnimation(
          long GLHandle, float[] initialPosition, int duration, int animationOperator, int xType,
          int sourceType, int targetType, int valueType, int animationType, int otherType, int index
  );

  /**
   * 执行双击手势动画
   *
   * @param GLHandle 数据指针
   * @param screenX  横轴位置
   * @param screenY  纵轴位置
   */
  public native void GLDoubleTap(long GLHandle, int screenX, int screenY);

  /**
   * 停止指定模式的动画效果
   *
   * @param GLHandle 数据指针
   */
  public native void GLStopAnimation(long GLHandle, long animationData, int animationOperator);

  /**
   * 取得指定模式被选中的哪一个
   *
   * @param GLHandle 数据指针
   */
  public native int GLGetSelected(long GLHandle);

  /**
   * 设置模板
   *
   * @param GLHandle 数据指针
   * @param template 模板
   */
  public native boolean GLSetSplitMode(long GLHandle, int template, boolean animate);

  /**
   * 设置页
   *
   * @param GLHandle 数据指针
   * @param page     页
   */
  public native void GLSetPage(long GLHandle, int page, boolean animate, boolean force);

  /**
   * 请求绘制
   *
   * @param GLHandle 数据指针
   */
  public native void GLRequestDraw(long GLHandle, int index);

  /**
   * 鼠标双击
   *
   * @param GLHandle 数据指针
   */
  public native void GLMouseDblClick(long GLHandle);

  /**
   * 获取当前页
   *
   * @param GLHandle 数据指针
   */
  public native int GLGetPage(long GLHandle);

  /**
   * 获取页面的总数
   *
   * @param GLHandle 数据指针
   */
  public native int GLGetPageCount(long GLHandle);

  /**
   * 获取子窗口模式
   *
   * @param GLHandle 数据指针
   */
  public native int GLGetSplitMode(long GLHandle);

  /**
   * 设置模式
   *
   * @param GLHandle 数据指针
   * @param mode     模式
   */
  public native void GLSetDualMode(long GLHandle, int index, int mode);

  /**
   * 设置自动拼接模式
   *
   * @param GLHandle 数据指针
   * @param index    第几屏
   * @param mode     模式
   */
  public native void GLSetAutoStitchMode(long GLHandle, int index, int mode);

  /**
   * 设置安装模式
   *
   * @param GLHandle
   * @param index
   * @param mode
   */
  public native void GLSetInstallMode(long GLHandle, int index, int mode);

  /**
   * 获取安装模式
   *
   * @param GLHandle
   * @param index
   */
  public native int GLGetInstallMode(long GLHandle, int index);

  /**
   * 获取GL模式
   *
   * @param GLHandle
   * @param index
   */
  public native int GLGetScreenMode(long GLHandle, int index);

  /**
   * 获取子窗口选定值
   *
   * @param GLHandle
   */
  public native int GLGetSubIndexSelected(long GLHandle);

  /**
   * 设置选中的窗口
   *
   * @param GLHandle
   */
  public native void GLSetSelected(long GLHandle, int screenCount);

  /**
   * 按下
   *
   * @param GLHandle 数据指针
   */
  public native void GLTapOrMouseDown(long GLHandle, boolean isDown, int x, int y);

  /**
   * Declared native, like the methods below; its body comes from one of the libraries loaded in
   * the static initializer.
   */
  public native void GLTapOrMouseUp(long GLHandle, int x, int y);

  public native void GLTapOrMouseWheel(long GLHandle, int x, int y, int delta);

  /**
   * Called by markDestroy after the destroyed flag is set.
   */
  public native void GLStopAnimationOperator(long GLHandle);

  /**
   * 停止鼠标动画
   *
   * @param GLHandle
   * @param screenCount
   */
  public native void GLStopMouseAnimation(long GLHandle, int screenCount);

  /**
   * 移动
   */
  public native void GLTapOrMouseMove(long GLHandle, int x, int y, boolean paramBoolean);

  /**
   * 反馈距离
   *
   * @param GLHandle 数据指针
   * @param x        参数x方向需要检测的数值
   * @param y        参数y方向需要检测的数值
   * @param i
   * @return 偏移结果
   */
  public native int[] GLDetectCropRGBA(long GLHandle, int x, int y, int[] xxx, int[] yyy, int i);

  /**
   * 复位窗口
   */
  public native void GLResetPosition(long GLHandle, int page);

  /**
   * 得到OpenGL空间坐标XYZ。参考/get/position/事件
   * type: 窗口类型(0) 或者 不可见对象类型(1)
   * subType:
   * type:0的时候有以下subType
   * 圆形窗口(0)，
   * 范围窗口(1)，
   * 矩形窗口(2)，
   * 宏遍历窗口中心(3)，
   * 宏遍历窗口底部(4)，
   * 当前窗口中心(5).
   * type:1的时候有以下subType
   * 立方体中心(0)
   *
   * @param type    模型类型
   * @param index   数组索引
   * @param subType 模型子类型
   */
  public native float[] GLGetObjectPosition(long GLHandle, int type, int subType, int index, int latitude);

  /**
   * 得到OpenGL窗口投影对象的坐标XY.
   * 参考/get/screenposition/事件
   *
   * @param GLHandle
   */
  public native void GLGetObjectPositionWeb(long GLHandle, float[] px, int type, int index, int page, int line);

  /**
   * 获取GL启用的屏幕数量
   *
   * @param GLHandle
   */
  public native int GLGetScreenCount(long GLHandle);

  /**
   * 设置GL启用的屏幕数量
   *
   * @param GLHandle
   * @param screenCount
   */
  public native void GLSetScreenCount(long GLHandle, int screenCount);

  /**
   * 推拉窗口
   *
   * @param GLHandle 数据指针
   * @param x        位移x
   * @param y        位移y
   * @param z        位移z
   * @param i
   * @param i1
   * @param i2
   * @param i3
   */
  public native void GLTransformObject(long GLHandle, float x, float y, float z,
                                       int i, int i1, int i2, int i3);

  /**
   * 设置分块维度
   * $h : 竖向分块
   * $l : 横向分快
   *
   * @param GLHandle
   * @param h
   * @param l
   * @param i
   */
  public native void GLSetDistortionParameter(long GLHandle, long ptr,
                                              int h, float l, int i);

  /**
   * 更新视角
   *
   * @param GLHandle   数据指针
   * @param paramFloat 一个浮点数的参数
   * @param screenIdx  第几屏
   */
  public native void GLUpdateViewAngle(long GLHandle, float paramFloat, int screenIdx);

  /**
   * 销毁
   *
   * @param GLHandle 数据指针
   */
  public native void GLDestroy(long GLHandle);

  // 第几屏开始加载动画
  private native void GLStartLoadingAnimation(long GLHandle, int paramInt);

  // 第几屏停止加载动画
  public native void GLStopLoadingAnimation(long GLHandle, int paramInt);

  // 第几屏加载动画状态
  public native boolean GLGetLoadingAnimationState(long GLHandle, int paramInt);

  // fish eye
  public native void GLSetFishEyeParameter(long GLHandle,
                                           float paramFloat1, float paramFloat2, float paramFloat3,
                                           float paramFloat4, float paramFloat5, float paramFloat6,
                                           int paramInt1, int paramInt2);

  /**
   * Native, bound from the libraries loaded in the static initializer; not called elsewhere in
   * this class.
   */
  public native void GLFMSetCircleOptions(long GLHandle,
                                          float paramFloat1, float paramFloat2, float paramFloat3, int paramInt1, int paramInt2);

  public native void GLFMEnabledCircle(long GLHandle, int paramInt1, int paramInt2);

  public native float[] GLFMGetCircleOptions(long GLHandle, int paramInt1, int paramInt2);

  public native void GLSetupMotionTrackingOptions(long paramLong, int paramInt1, int paramInt2);

  public native void GLStartMotionTracking(long paramLong, int paramInt);

  public native void GLStopMotionTracking(long paramLong, int paramInt);

  /**
   * Returns a long from native code; this class does not use the value.
   */
  public native long GLGetScreenRawData(long paramLong, int paramInt1, int paramInt2, int paramInt3, int paramInt4);

  public native int GLGetCurrentModeSelected(long paramLong, int paramInt);

  public native void GLInvisibleTransformObject(long paramLong, int paramInt1, float paramFloat1, float paramFloat2, float paramFloat3, int paramInt2, int paramInt3, int paramInt4, int paramInt5);

  public native boolean GLGetScreenVisible(long paramLong, int paramInt);

  public native void GLCleanAnimation(long paramLong, int paramInt);

  /**
   * Native, bound like the others; every one of them fails at call time with an
   * UnsatisfiedLinkError if the loaded libraries do not provide it.
   */
  public native void GLForceDraw(long paramLong, int paramInt);
}
