/*
 * Extends DrawableSticker, so the box size comes from the background drawable. The constructor
 * passes null, so setDrawable must be called before the sticker is measured or drawn. Text
 * settings go into a TextPaint. layout() wraps the text to the box width, resizeText picks the
 * font size, and draw paints the background and then the text shifted to centre vertically.
 */
package com.ixvodor.myphotooncalendar.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: the drawable is its background and its intrinsic size is the box; the text is
 * laid out to the box width and centred vertically in it.
 */
public class TextSticker extends DrawableSticker {
    public String text;
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public TextSticker(Context context) {
        super(null);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setTextShadowLayer(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    /** Sets the largest whole text size whose layout is no taller than the box, by halving. */
    public void resizeText() {
        // Binary search over sizes 1 to the box height. mid rounds up, so low = mid always makes
        // progress. If not even size 1 fits, the loop still ends at 1.
        int low = 1, high = getHeight();
        while (low < high) {
            int mid = (low + high + 1) / 2;
            textPaint.setTextSize(mid);
            if (layout().getHeight() <= getHeight()) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        textPaint.setTextSize(low);
    }

    public StaticLayout layout() {
        // A fresh StaticLayout is built on every call, so changes to size, typeface or alignment
        // take effect at once; text must be set before this is called.
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, getWidth()).setAlignment(alignment).build();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        StaticLayout layout = layout();
        canvas.save();
        // Example: a 200 px box with an 80 px layout shifts the text down 60. A layout taller than
        // the box gives a negative shift, so the text starts above the box.
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
