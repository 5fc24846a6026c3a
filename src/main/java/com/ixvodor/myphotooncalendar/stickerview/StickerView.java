/*
 * Keeps an ordered list of stickers plus the one being handled. addSticker fits and centres a new
 * sticker. onDraw applies each matrix before drawing. findSticker maps a touch back through each
 * inverse matrix, topmost first. onTouchEvent snapshots the sticker's matrix at each down and
 * records either the start point or the finger spacing, midpoint and angle. Each move then
 * rebuilds the matrix from that snapshot.
 */
package com.ixvodor.myphotooncalendar.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over the photo, each through its own matrix, later ones on top. One finger drags
 * the topmost sticker under it, a second finger zooms and rotates it about the fingers' midpoint.
 * A touch that starts on no sticker, or any touch while locked, is left to the views below. Mode
 * 0 is idle, 1 a drag, 2 a zoom.
 */
public class StickerView extends View {
    public List<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    public boolean locked = false;
    /**
     * Snapshot taken at the first-finger or second-finger down; because every move starts from it,
     * per-event rounding never accumulates.
     */
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Divisor for the zoom ratio; mode 2 is entered only after it has been set above 10, so a
     * pinch never divides by a tiny spacing.
     */
    public float oldDistance = 1f;
    public float initialRotation = 0f;
    public int mode = 0;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Adds the sticker on top, centred and no larger than half the view's smaller side. Before
     * layout (width 0) it stays at the origin at its own size.
     */
    public void addSticker(Sticker sticker) {
        sticker.matrix.reset();
        if (getWidth() > 0) {
            // Example: a 1080x1920 view and a 1200x600 sticker give 540 / 1200 = 0.45, so the
            // sticker is placed at (1080 - 540) / 2 = 270 and (1920 - 270) / 2 = 825. A 400x300
            // sticker gives 1.35, capped to 1, so it is only centred.
            float scale = Math.min(1f, Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight()));
            sticker.matrix.postScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        }
        stickers.add(sticker);
        // The newly added sticker becomes the target of later gestures until a down lands on
        // another one.
        currentSticker = sticker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // List order is paint order, so the last-added sticker is drawn on top, and findSticker
        // scans in reverse to match.
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
    }

    /** The topmost sticker whose box contains the point, or null. */
    public Sticker findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            float[] point = {x, y};
            sticker.matrix.invert(inverse);
            // Moves the touch into the sticker's own box coordinates, so rotated and scaled
            // stickers hit-test by their real outline. Example: scale 0.5 translated by (270, 825)
            // maps a touch at (400, 900) to (260, 150), which lies inside a 1200x600 box.
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker sticker = findSticker(event.getX(), event.getY());
                if (sticker == null) {
                    // Declining the down means this view receives no further events of that
                    // gesture, so they go to the views beneath.
                    return false;
                }
                currentSticker = sticker;
                savedMatrix.set(sticker.matrix);
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // With a third finger the spacing, midpoint and angle still use pointers 0 and 1.
                oldDistance = spacing(event);
                // Below 10 px the fingers are too close for a stable scale ratio.
                if (oldDistance > 10f) {
                    savedMatrix.set(currentSticker.matrix);
                    // The midpoint stays fixed for the whole pinch, so zoom and rotation pivot
                    // around where the fingers started, not where they are now.
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    initialRotation = rotation(event);
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; the finger that remains does not drag until
                // a new down arrives.
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move reapplies the total change to the matrix saved at the last down.
                if (mode == 1) {
                    currentSticker.matrix.set(savedMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (mode == 2 && event.getPointerCount() >= 2) {
                    // Example: fingers 100 px apart at the pinch start and 150 px now give scale
                    // 1.5. If their line has turned from 0 to 90 degrees, a 90-degree rotation is
                    // added about the midpoint.
                    float scale = spacing(event) / oldDistance;
                    currentSticker.matrix.set(savedMatrix);
                    currentSticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    currentSticker.matrix.postRotate(rotation(event) - initialRotation, midPoint.x, midPoint.y);
                }
                invalidate();
                break;
        }
        // Once a down has been accepted, every later event is consumed, including those in mode 0.
        return true;
    }

    public float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public float rotation(MotionEvent event) {
        // Angle of pointer 0 relative to pointer 1 in degrees, from -180 to 180. A change from 170
        // to -170 gives -340, which is the same visual turn as +20.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
