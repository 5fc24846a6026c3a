// Small replacement for the ColorSeekBar library (com.rtugeek.android.colorseekbar), which no
// registry here serves; written from this app's calls only.
package com.rtugeek.android.colorseekbar;

public interface OnColorChangeListener {
    /** progress is 0..100 along the bar; color is the picked ARGB colour. */
    void onColorChangeListener(int progress, int color);
}
