/*
 * Colour matrix that lifts red and cuts blue: mid grey 0.5 becomes 0.68, 0.45, 0.33 at full
 * intensity.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Toaster: burnt orange-red. */
public class IFToasterFilter extends GPUImageColorMatrixFilter {

    public IFToasterFilter(Context context) {
        super(1f, new float[]{
                1.1f, 0.1f, 0f, 0.08f,
                0.05f, 0.85f, 0f, 0f,
                0f, 0f, 0.7f, -0.02f,
                0f, 0f, 0f, 1f});
    }
}
