/*
 * Runs a renderer on its own thread that draws into this SurfaceView. The holder callbacks drive
 * that thread: surfaceCreated starts a new GLThread, surfaceChanged hands it the size, and
 * surfaceDestroyed or detaching stops it and waits for it to end. Each pass of its loop delivers a
 * pending size change, then runs the tasks from queueEvent, then asks the renderer to draw. The
 * size fields and the task list are shared with the UI thread, each under its own lock.
 */
package com.dalvafen.JAGL.gles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A SurfaceView with its own GL thread (EGL14 through {@link EglCore}). The thread starts when the
 * surface is created and ends when it is destroyed; it draws continuously and swaps only the frames
 * that the renderer reports as drawn.
 */
public class GLSurfaceViewOrg extends SurfaceView implements SurfaceHolder.Callback {

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        /**
         * @return true when something was drawn (the frame is then shown)
         */
        boolean onDrawFrame(GL10 gl);
    }

    /**
     * The idle sleep allows about 62 passes a second (1000 / 16) when nothing is drawn.
     */
    private static final long FRAME_INTERVAL_MS = 16;
    /**
     * The UI thread adds tasks and the GL thread drains them, so both lock this list.
     */
    private final ArrayList<Runnable> mEventQueue = new ArrayList<>();
    /**
     * A value of 3 or more asks EglCore to try for a GLES3 context; anything lower passes no
     * flags.
     */
    private int mEGLContextClientVersion = 2;
    private Renderer mRenderer;
    private GLThread mGLThread;

    public GLSurfaceViewOrg(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public GLSurfaceViewOrg(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setEGLContextClientVersion(int version) {
        mEGLContextClientVersion = version;
    }

    public void setRenderer(Renderer renderer) {
        if (mRenderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        mRenderer = renderer;
    }

    /**
     * Runs the task on the GL thread before the next frame.
     */
    public void queueEvent(Runnable r) {
        synchronized (mEventQueue) {
            mEventQueue.add(r);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any earlier thread is stopped and joined first, so it has released its EGL objects
        // before the new one starts.
        stopThread();
        mGLThread = new GLThread(holder);
        mGLThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Sizes reported while no thread exists are dropped; the holder calls surfaceCreated,
        // which starts the thread, before surfaceChanged.
        if (mGLThread != null) {
            mGLThread.resize(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopThread();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopThread();
        super.onDetachedFromWindow();
    }

    /**
     * Sets the quit flag and blocks the caller until the loop finishes its current pass and
     * releases EGL. If the join is interrupted, the interrupt status is restored and the reference
     * is cleared anyway.
     */
    private void stopThread() {
        if (mGLThread != null) {
            mGLThread.quit();
            try {
                mGLThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mGLThread = null;
        }
    }

    private class GLThread extends Thread {
        private final SurfaceHolder mHolder;
        /**
         * Volatile, so the loop sees quit() from the UI thread without taking a lock.
         */
        private volatile boolean mQuit;
        private int mWidth, mHeight;
        /**
         * resize sets this and the loop clears it, both while holding the thread's monitor, so
         * width, height and flag are always read as one set.
         */
        private boolean mSizeChanged;

        GLThread(SurfaceHolder holder) {
            super("GLThread");
            mHolder = holder;
        }

        synchronized void resize(int width, int height) {
            mWidth = width;
            mHeight = height;
            mSizeChanged = true;
        }

        void quit() {
            mQuit = true;
        }

        @Override
        public void run() {
            // Both EGL objects are made on this thread, the thread that draws. The renderer gets
            // null for every GL10 and EGLConfig argument.
            EglCore eglCore = new EglCore(null, mEGLContextClientVersion >= 3 ? EglCore.FLAG_TRY_GLES3 : 0);
            WindowSurface surface = new WindowSurface(eglCore, mHolder.getSurface(), false);
            try {
                surface.makeCurrent();
                if (mRenderer != null) {
                    mRenderer.onSurfaceCreated(null, null);
                }
                while (!mQuit) {
                    int w = 0, h = 0;
                    boolean changed;
                    // Example: resize(1080, 1920) and then resize(720, 1280) before the next pass
                    // give a single onSurfaceChanged(720, 1280).
                    synchronized (this) {
                        changed = mSizeChanged;
                        if (changed) {
                            w = mWidth;
                            h = mHeight;
                            mSizeChanged = false;
                        }
                    }
                    if (changed && mRenderer != null) {
                        mRenderer.onSurfaceChanged(null, w, h);
                    }
                    Runnable[] events;
                    synchronized (mEventQueue) {
                        // The list is copied and cleared under the lock and the tasks run outside
                        // it, so queueEvent is not blocked while they run. A task queued during
                        // this pass waits for the next one.
                        events = mEventQueue.toArray(new Runnable[0]);
                        mEventQueue.clear();
                    }
                    for (Runnable event : events) {
                        event.run();
                    }
                    // After a drawn frame the loop goes on without sleeping. With no renderer set,
                    // every pass sleeps.
                    if (mRenderer != null && mRenderer.onDrawFrame(null)) {
                        surface.swapBuffers();
                    } else {
                        Thread.sleep(FRAME_INTERVAL_MS);
                    }
                }
            } catch (InterruptedException ignored) {
            } finally {
                // Runs on quit and on interruption alike: first the surface, then the core that
                // made it.
                surface.release();
                eglCore.release();
            }
        }
    }
}
