/*
 * Single callback that reports that a GL surface has been created.
 */
package com.dalvafen.JAGL.listener;

public interface SurfaceStateListener{
    void onGLSurfaceCreate();
}
