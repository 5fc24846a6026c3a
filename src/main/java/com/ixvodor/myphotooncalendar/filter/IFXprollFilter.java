/*
 * Colour matrix with strong gains and negative offsets: mid grey 0.5 becomes 0.575, 0.505, 0.35 at
 * full intensity.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Xpro II: high contrast, warm. */
public class IFXprollFilter extends GPUImageColorMatrixFilter {

    public IFXprollFilter(Context context) {
        super(1f, new float[]{
                1.35f, 0f, 0f, -0.1f,
                0f, 1.25f, 0f, -0.12f,
                0f, 0f, 0.9f, -0.1f,
                0f, 0f, 0f, 1f});
    }
}
