/*
 * Colour matrix that strengthens red and cuts blue to 0.6: mid grey 0.5 becomes 0.7, 0.505, 0.3.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Lord Kelvin: warm orange. */
public class IFLordKelvinFilter extends GPUImageColorMatrixFilter {

    public IFLordKelvinFilter(Context context) {
        super(1f, new float[]{
                1.2f, 0.1f, 0f, 0.05f,
                0.05f, 0.9f, 0f, 0.03f,
                0f, 0f, 0.6f, 0f,
                0f, 0f, 0f, 1f});
    }
}
