/*
 * Colour matrix that mixes the channels into each other: opaque black lifts to 0.08, 0.05, 0.05,
 * and white keeps blue at 0.85.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Earlybird: faded vintage sepia. */
public class IFEarlybirdFilter extends GPUImageColorMatrixFilter {

    public IFEarlybirdFilter(Context context) {
        super(1f, new float[]{
                0.9f, 0.15f, 0.05f, 0.08f,
                0.1f, 0.8f, 0.1f, 0.05f,
                0.05f, 0.1f, 0.65f, 0.05f,
                0f, 0f, 0f, 1f});
    }
}
