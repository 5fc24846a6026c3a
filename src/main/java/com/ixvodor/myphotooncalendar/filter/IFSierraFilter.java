/*
 * Every row sums to 0.95 with a 0.1 lift, so black becomes 0.1 and grey 0.5 becomes 0.575, which
 * flattens contrast.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Sierra: soft and faded. */
public class IFSierraFilter extends GPUImageColorMatrixFilter {

    public IFSierraFilter(Context context) {
        super(1f, new float[]{
                0.8f, 0.1f, 0.05f, 0.1f,
                0.05f, 0.8f, 0.05f, 0.1f,
                0.05f, 0.05f, 0.75f, 0.1f,
                0f, 0f, 0f, 1f});
    }
}
