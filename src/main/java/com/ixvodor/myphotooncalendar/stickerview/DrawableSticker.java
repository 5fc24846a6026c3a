/*
 * Sizes the sticker by the drawable's intrinsic width and height and draws it into that box at the
 * origin. Placement is left to the matrix that StickerView concatenates before calling draw.
 * Setting the bounds on every draw keeps them in step with whatever drawable the field currently
 * holds.
 */
package com.ixvodor.myphotooncalendar.stickerview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable at its intrinsic size.
 */
public class DrawableSticker extends Sticker {
    public Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
