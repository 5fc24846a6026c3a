/*
 * Colour matrix with no offsets, so black stays black while white darkens to 0.9, 0.75, 0.85.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Sutro: dark, muted purple-brown. */
public class IFSutroFilter extends GPUImageColorMatrixFilter {

    public IFSutroFilter(Context context) {
        super(1f, new float[]{
                0.8f, 0.1f, 0f, 0f,
                0.05f, 0.65f, 0.05f, 0f,
                0.05f, 0.1f, 0.7f, 0f,
                0f, 0f, 0f, 1f});
    }
}
