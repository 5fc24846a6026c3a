/*
 * Colour matrix whose offsets lift opaque black to 0.1, 0.08, 0.15; mid grey 0.5 becomes 0.625,
 * 0.53, 0.5.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Nashville: pink-peach with lifted shadows. */
public class IFNashvilleFilter extends GPUImageColorMatrixFilter {

    public IFNashvilleFilter(Context context) {
        super(1f, new float[]{
                1f, 0.05f, 0f, 0.1f,
                0f, 0.85f, 0.05f, 0.08f,
                0f, 0f, 0.7f, 0.15f,
                0f, 0f, 0f, 1f});
    }
}
