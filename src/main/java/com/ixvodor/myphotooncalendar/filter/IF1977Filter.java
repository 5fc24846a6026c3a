/*
 * At full intensity 1, each matrix row makes one output channel from R, G and B plus an
 * alpha-scaled lift, so opaque black becomes 0.12, 0.06, 0.1.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** 1977: faded with a pink tint. */
public class IF1977Filter extends GPUImageColorMatrixFilter {

    public IF1977Filter(Context context) {
        super(1f, new float[]{
                0.85f, 0.1f, 0.05f, 0.12f,
                0.05f, 0.8f, 0.05f, 0.06f,
                0.05f, 0.05f, 0.8f, 0.1f,
                0f, 0f, 0f, 1f});
    }
}
