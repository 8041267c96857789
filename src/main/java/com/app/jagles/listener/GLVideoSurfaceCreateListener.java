/*
 * Argument-less callback for the creation of the GL video surface.
 */
package com.app.jagles.listener;

public interface GLVideoSurfaceCreateListener {
    void onGLVideoSurfaceCreate();
}
