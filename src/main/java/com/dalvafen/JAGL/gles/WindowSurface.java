package com.dalvafen.JAGL.gles;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * 封装EGL窗口表面
 *
 */
public class WindowSurface extends EglSurfaceBase{

    /**
     * Set only by the Surface constructor; it stays null for the SurfaceTexture constructor, which
     * makes release() skip it and recreate() throw.
     */
    private Surface mSurface;               ///< 关联的显示窗口
    /**
     * When false, release() drops only the reference and leaves the Surface to its caller.
     */
    private boolean mReleaseSurface;        ///< 标志是否销毁时也销毁Surface

    /**
     * 构造函数
     * 通过Surface构造
     * @param eglCore {@link EglCore}EGL核心类
     * @param surface 显示窗口
     * @param releaseSurface 标志是否销毁时也销毁Surface
     */
    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        super(eglCore);
        createWindowSurface(surface);
        mSurface = surface;
        mReleaseSurface = releaseSurface;
    }

    /**
     * 构造函数
     * 通过SurfaceTexture构造
     * @param eglCore {@link EglCore}EGL核心类
     * @param surfaceTexture 图形数据显示窗口
     */
    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        super(eglCore);
        // mSurface is left null here, so this instance cannot be recreated.
        createWindowSurface(surfaceTexture);
    }

    /**
     * 释放EGL表面
     */
    public void release() {
        // The EGL surface is torn down before the window it draws into is released.
        releaseEglSurface();

        if (mSurface != null) {
            if (mReleaseSurface) {
                mSurface.release();
            }
            mSurface = null;
        }
    }

    /**
     * Needs mSurface, so it only works for the Surface constructor and only before release(),
     * which nulls it. It builds a new EGL surface on the same window with the new core.
     */
    public void recreate(EglCore newEglCore) {
        if (mSurface == null) {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
        mEglCore = newEglCore;          // switch to new context
        createWindowSurface(mSurface);  // create new surface
    }
}
