/*
 * Each matrix row sums to 1.1 with a -0.05 offset, so grey 0.5 stays 0.5 while off-grey colours
 * spread further apart.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Lomo: saturated and contrasty. */
public class IFLomoFilter extends GPUImageColorMatrixFilter {

    public IFLomoFilter(Context context) {
        super(1f, new float[]{
                1.4f, -0.2f, -0.1f, -0.05f,
                -0.1f, 1.3f, -0.1f, -0.05f,
                -0.1f, -0.2f, 1.4f, -0.05f,
                0f, 0f, 0f, 1f});
    }
}
