/*
 * Colour matrix that lifts red and green and dims blue: mid grey 0.5 becomes 0.6, 0.575, 0.455.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Walden: washed-out yellow. */
public class IFWaldenFilter extends GPUImageColorMatrixFilter {

    public IFWaldenFilter(Context context) {
        super(1f, new float[]{
                0.95f, 0.05f, 0f, 0.1f,
                0f, 0.95f, 0f, 0.1f,
                0f, 0f, 0.75f, 0.08f,
                0f, 0f, 0f, 1f});
    }
}
