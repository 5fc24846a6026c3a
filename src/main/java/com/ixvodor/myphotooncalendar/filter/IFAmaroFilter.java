/*
 * Colour matrix at full intensity that raises every channel and adds a small lift: mid grey 0.5
 * becomes 0.59, 0.59, 0.585.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Amaro: brighter, lifted light. */
public class IFAmaroFilter extends GPUImageColorMatrixFilter {

    public IFAmaroFilter(Context context) {
        super(1f, new float[]{
                1.1f, 0f, 0f, 0.04f,
                0f, 1.1f, 0f, 0.04f,
                0f, 0f, 1.05f, 0.06f,
                0f, 0f, 0f, 1f});
    }
}
