/*
 * Touch listener that lets one finger drag, and two fingers scale and rotate, an ImageView by
 * editing its image matrix. At each gesture start the current matrix is copied into savedMatrix,
 * and each move rebuilds matrix from that copy plus the change since the start. mode tracks the
 * gesture: 0 none, 1 drag, 2 pinch. After every event the matrix is pushed to the view and the
 * event is consumed.
 */
package com.ixvodor.myphotooncalendar;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class MultiTouch implements View.OnTouchListener {
    public ImageView imageView;
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float oldDistance = 1f;
    public int mode = 0;
    public float[] lastEvent = null;
    public float initialRotation = 0f;

    public MultiTouch(ImageView iv,int x, int y) {
        imageView = iv;
        Log.e("Position", String.valueOf(x) + " , " + String.valueOf(y));
        // midPoint is still (0, 0) here, so the half-size scale is taken about the top-left corner
        // before the shift to (x, y).
        matrix.postScale( 0.5f,  0.5f, midPoint.x, midPoint.y);
        matrix.postTranslate(x, y);

        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only if the fingers are more than 10 px apart; closer fingers
                // keep the current mode, which avoids a tiny start distance as the scale divisor.
                oldDistance = spacing(event);
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    mode = 2;
                }
                // A non-null lastEvent is what allows rotation on later moves; it is cleared when
                // any finger lifts.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                initialRotation = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so the remaining finger does not drag until
                // a new touch begins.
                mode = 0;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (mode == 2 && event.getPointerCount() == 2) {
                    float newDistance = spacing(event);
                    if (newDistance > 10f) {
                        // Scale is relative to the start distance: fingers going from 100 px to
                        // 150 px apart give 1.5, applied about the start midpoint.
                        float scale = newDistance / oldDistance;
                        matrix.set(savedMatrix);
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }

                    if (lastEvent != null) {
                        float newRotation = rotation(event);
                        float r = newRotation - initialRotation;
                        // The angle change since the second finger went down is applied about the
                        // view's centre, not the finger midpoint.
                        matrix.postRotate(r, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                    }
                }
                break;
        }
        imageView.setImageMatrix(matrix);
        return true;
    }

    public final float spacing(MotionEvent event) {
        // Euclidean distance between the first two pointers; an offset of 30 by 40 px gives 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public final float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives the angle of the finger-to-finger vector in radians, from -π to π, returned
        // in degrees; a vector of (10, 10) gives 45.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    public final void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

}
