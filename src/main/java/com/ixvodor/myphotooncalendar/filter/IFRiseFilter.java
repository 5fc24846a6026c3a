/*
 * Colour matrix with mild gains and lifts: mid grey 0.5 becomes 0.61, 0.555, 0.47 at full
 * intensity.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Rise: soft warm glow. */
public class IFRiseFilter extends GPUImageColorMatrixFilter {

    public IFRiseFilter(Context context) {
        super(1f, new float[]{
                1.05f, 0.05f, 0f, 0.06f,
                0.03f, 1f, 0f, 0.04f,
                0f, 0f, 0.9f, 0.02f,
                0f, 0f, 0f, 1f});
    }
}
