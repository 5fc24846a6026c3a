// Stand-in for the GPU, which this host lacks (no EGL under Robolectric): filter output is not
// rendered here. GPUImage's off-screen buffer hands back a blank bitmap of its size instead.
package com.ixvodor.myphotooncalendar.shadows;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.PixelBuffer;

/** PixelBuffer without EGL: nothing is drawn, getBitmap is a new blank bitmap each call. */
@Implements(PixelBuffer.class)
public class ShadowPixelBuffer {

    private int width, height;

    @Implementation
    protected void __constructor__(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The renderer is dropped, unlike GPUImage's PixelBuffer, which calls its surface-created and
     * surface-changed callbacks here.
     */
    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
    }

    @Implementation
    protected Bitmap getBitmap() {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Implementation
    protected void destroy() {
    }
}
