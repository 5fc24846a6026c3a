/*
 * Colour matrix with gains above 1 and negative offsets, so darks fall toward black and mid grey
 * 0.5 becomes 0.53, 0.525, 0.41.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Brannan: high contrast with a yellow-green cast. */
public class IFBrannanFilter extends GPUImageColorMatrixFilter {

    public IFBrannanFilter(Context context) {
        super(1f, new float[]{
                1.3f, 0f, 0f, -0.12f,
                0f, 1.25f, 0f, -0.1f,
                0f, 0f, 1.1f, -0.14f,
                0f, 0f, 0f, 1f});
    }
}
