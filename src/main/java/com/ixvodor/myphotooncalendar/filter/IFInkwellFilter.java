/*
 * All of the filtering comes from the inherited grayscale filter, built here by its no-argument
 * constructor.
 */
package com.ixvodor.myphotooncalendar.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/** Inkwell: black and white. */
public class IFInkwellFilter extends GPUImageGrayscaleFilter {

    public IFInkwellFilter(Context context) {
    }
}
