// Stand-in for the GPU, which this host lacks: the device reports OpenGL ES 2.0
// (reqGlEsVersion 0x20000), as a phone does, so new GPUImage(context) starts. Filter output is
// not rendered here (see ShadowPixelBuffer).
package com.ixvodor.myphotooncalendar.shadows;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/** Robolectric's ActivityManager whose device configuration starts at GLES 2.0. */
@Implements(ActivityManager.class)
public class ShadowGlActivityManager extends ShadowActivityManager {

    {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        setDeviceConfigurationInfo(info);
    }
}
