/*
 * Colour matrix that cuts red and boosts blue: mid grey 0.5 becomes 0.45, 0.52, 0.66 at full
 * intensity.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Hudson: cool blue. */
public class IFHudsonFilter extends GPUImageColorMatrixFilter {

    public IFHudsonFilter(Context context) {
        super(1f, new float[]{
                0.9f, 0f, 0f, 0f,
                0f, 1f, 0f, 0.02f,
                0f, 0f, 1.2f, 0.06f,
                0f, 0f, 0f, 1f});
    }
}
