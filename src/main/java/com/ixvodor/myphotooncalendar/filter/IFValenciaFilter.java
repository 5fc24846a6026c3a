/*
 * Colour matrix with small lifts on every channel: black becomes 0.06, 0.05, 0.04 and grey 0.5
 * becomes 0.6, 0.53, 0.465.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Valencia: faded warm. */
public class IFValenciaFilter extends GPUImageColorMatrixFilter {

    public IFValenciaFilter(Context context) {
        super(1f, new float[]{
                1f, 0.08f, 0f, 0.06f,
                0.03f, 0.9f, 0.03f, 0.05f,
                0f, 0.05f, 0.8f, 0.04f,
                0f, 0f, 0f, 1f});
    }
}
