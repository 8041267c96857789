/*
 * The constructor initialises the default display, chooses an 8-bit RGBA config and creates a
 * context. It tries GLES 3 only with FLAG_TRY_GLES3 and falls back to GLES 2 otherwise or on
 * failure, and it throws when EGL cannot start. Window surfaces are created later from the same
 * config. makeCurrent, swapBuffers and setPresentationTime act on those surfaces with this display
 * and context. release tears everything down, and a second call makes no EGL calls.
 */
package com.dalvafen.JAGL.gles;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * EGL display, config and context (EGL14), optionally sharing another context.
 */
public class EglCore {
    /** The surface may feed a video encoder. */
    public static final int FLAG_RECORDABLE = 0x01;
    /** Ask for GLES 3 first, fall back to GLES 2. */
    public static final int FLAG_TRY_GLES3 = 0x02;
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private EGLDisplay mEGLDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEGLContext = EGL14.EGL_NO_CONTEXT;
    private EGLConfig mEGLConfig;

    public EglCore(EGLContext sharedContext, int flags) {
        // null means the new context shares with no other.
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }
        mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // eglInitialize writes the major version into version[0] and the minor into version[1].
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mEGLDisplay, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        // The fallback below rewrites the 3 to 2 in place.
        int[] attrs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE};
        if ((flags & FLAG_TRY_GLES3) != 0) {
            mEGLConfig = getConfig(flags, 3);
            if (mEGLConfig != null) {
                mEGLContext = EGL14.eglCreateContext(mEGLDisplay, mEGLConfig, sharedContext, attrs, 0);
            }
        }
        // Reached without the flag, when no GLES 3 config matched, or when creating the GLES 3
        // context failed.
        if (mEGLContext == null || mEGLContext == EGL14.EGL_NO_CONTEXT) {
            mEGLConfig = getConfig(flags, 2);
            attrs[1] = 2;
            mEGLContext = EGL14.eglCreateContext(mEGLDisplay, mEGLConfig, sharedContext, attrs, 0);
        }
        // Checks the last EGL call, which is the context creation that was kept.
        checkEglError("eglCreateContext");
    }

    private EGLConfig getConfig(int flags, int version) {
        int renderable = version >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT;
        // The NONE, 0 pair before the final NONE is a spare slot; left as it is, the first NONE
        // ends the list.
        int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, renderable,
                EGL14.EGL_NONE, 0, EGL14.EGL_NONE};
        if ((flags & FLAG_RECORDABLE) != 0) {
            // FLAG_RECORDABLE fills the spare slot so the config can render into a video encoder's
            // input surface.
            attribs[attribs.length - 3] = EGL_RECORDABLE_ANDROID;
            attribs[attribs.length - 2] = 1;
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        // Asks for at most one matching config; returns null when the call fails or nothing
        // matches.
        if (!EGL14.eglChooseConfig(mEGLDisplay, attribs, 0, configs, 0, 1, num, 0) || num[0] == 0) {
            return null;
        }
        return configs[0];
    }

    public void release() {
        if (mEGLDisplay != EGL14.EGL_NO_DISPLAY) {
            // Unbinds first so the context is no longer current on this thread when it is
            // destroyed.
            EGL14.eglMakeCurrent(mEGLDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(mEGLDisplay, mEGLContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(mEGLDisplay);
        }
        // Reset even when already released, so a second call skips the EGL calls.
        mEGLDisplay = EGL14.EGL_NO_DISPLAY;
        mEGLContext = EGL14.EGL_NO_CONTEXT;
        mEGLConfig = null;
    }

    public void releaseSurface(EGLSurface eglSurface) {
        EGL14.eglDestroySurface(mEGLDisplay, eglSurface);
    }

    /**
     * @param surface a Surface or a SurfaceTexture
     */
    public EGLSurface createWindowSurface(Object surface) {
        if (!(surface instanceof Surface) && !(surface instanceof SurfaceTexture)) {
            throw new RuntimeException("invalid surface: " + surface);
        }
        int[] attribs = {EGL14.EGL_NONE};
        // The surface takes the config chosen in the constructor, so it matches the context,
        // including the recordable setting.
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(mEGLDisplay, mEGLConfig, surface, attribs, 0);
        checkEglError("eglCreateWindowSurface");
        if (eglSurface == null) {
            throw new RuntimeException("surface was null");
        }
        return eglSurface;
    }

    public void makeCurrent(EGLSurface eglSurface) {
        // Binds the same surface for drawing and reading, and throws on failure.
        if (!EGL14.eglMakeCurrent(mEGLDisplay, eglSurface, eglSurface, mEGLContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    public boolean swapBuffers(EGLSurface eglSurface) {
        // Returns false on failure instead of throwing; the caller decides what to do.
        return EGL14.eglSwapBuffers(mEGLDisplay, eglSurface);
    }

    public void setPresentationTime(EGLSurface eglSurface, long nsecs) {
        // The time is in nanoseconds and applies to the next swapBuffers on that surface.
        EGLExt.eglPresentationTimeANDROID(mEGLDisplay, eglSurface, nsecs);
    }

    private void checkEglError(String msg) {
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS) {
            // Reports the EGL error code in hex, after the name of the failing step.
            throw new RuntimeException(msg + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }
}
