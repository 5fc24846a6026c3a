/*
 * Colour matrix with small negative cross-terms and offsets: mid grey 0.5 becomes 0.55, 0.47,
 * 0.345, pulling blue down most of all.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Hefe: contrasty, warm and saturated. */
public class IFHefeFilter extends GPUImageColorMatrixFilter {

    public IFHefeFilter(Context context) {
        super(1f, new float[]{
                1.25f, -0.05f, 0f, -0.05f,
                -0.05f, 1.15f, 0f, -0.08f,
                0f, -0.05f, 0.9f, -0.08f,
                0f, 0f, 0f, 1f});
    }
}
