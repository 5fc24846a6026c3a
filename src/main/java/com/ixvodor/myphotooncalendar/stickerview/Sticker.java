/*
 * Base type that StickerView draws and hit-tests. Subclasses report a box size and draw inside it,
 * and the shared mutable matrix maps that box onto the view.
 */
package com.ixvodor.myphotooncalendar.stickerview;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * An item of the sticker view: it draws itself in a box of its own size at the origin, and its
 * matrix places that box on the view.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);
}
