/*
 * Robolectric tests that open EditorActivity through TestSupport with a 60x40 solid photo and
 * check what it shows and how it reacts. They cover the photo and the default frame asset being
 * displayed, the first-run hint and the preference flag it stores, and drag plus two-finger
 * gestures on the photo's image matrix. They also cover the exit confirmation from both back and
 * the back arrow, and the bottom buttons each opening exactly one panel.
 */
package com.ixvodor.myphotooncalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.MotionEvent.*;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The editor opens, moves the photo and asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own copy of this bitmap.
     */
    private final Bitmap photo = TestSupport.photo(60, 40, 0xFF203040);

    @Test
    public void opensWithPhotoFrameAndOneTimeHint() throws Exception {
        EditorActivity editor = TestSupport.openEditor(photo);
        // Compares the bitmap actually set on each ImageView, pixel for pixel, with the photo and
        // with the frame asset.
        assertTrue(TestSupport.samePixels(photo, shown(editor.findViewById(R.id.imageview_canvas))));
        Bitmap frame = BitmapFactory.decodeStream(editor.getAssets().open("frame_2024/1.png"));
        assertTrue(TestSupport.samePixels(frame, shown(editor.findViewById(R.id.frameImage))));

        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(hint.isShowing());
        // Confirming the hint stores false under the key "dialog", read here with true as the
        // default.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(editor).getBoolean("dialog", true));

        TestSupport.openEditor(photo);
        // A second open, with the flag now stored, shows no new dialog, so the latest dialog is
        // still the first hint.
        assertSame(hint, ShadowDialog.getLatestDialog());
    }

    @Test
    public void dragMovesAndTwoFingersZoomAndRotateThePhoto() throws Exception {
        EditorActivity editor = TestSupport.openEditor(photo);
        ImageView canvas = editor.findViewById(R.id.imageview_canvas);
        float[] before = values(canvas);
        // A drag of (30, -20) on main_layout must shift the image matrix translation by exactly
        // that amount.
        TestSupport.drag(editor.findViewById(R.id.main_layout), 100, 100, 30, -20);
        float[] after = values(canvas);
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] - 20, after[Matrix.MTRANS_Y], 0.01);

        TestSupport.touch(canvas, MotionEvent.ACTION_DOWN, 100, 150);
        pinch(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 200, 150);
        // The fingers' line turns vertical and grows to 200 px. The check then requires the x axis
        // to map to a vertical vector of length 1.
        pinch(canvas, MotionEvent.ACTION_MOVE, 150, 50, 150, 250);
        float[] v = {1, 0};
        canvas.getImageMatrix().mapVectors(v);
        assertEquals(0, v[0], 0.01);
        assertEquals(1, Math.abs(v[1]), 0.01);
    }

    @Test
    public void backAndBackArrowAskBeforeLeaving() throws Exception {
        EditorActivity editor = TestSupport.openEditor(photo);
        editor.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("exit without save"));
        // The negative button must close the dialog and leave the editor running.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(0);
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.back).performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // The positive button confirms leaving, so the editor must be finishing.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(0);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void bottomButtonsOpenOnePanelAtATime() throws Exception {
        EditorActivity editor = TestSupport.openEditor(photo);
        // buttons[i] pairs with panels[i], so both arrays must keep the same order.
        int[] buttons = {R.id.btn_background, R.id.btn_stickers, R.id.btn_text, R.id.ll_filter};
        int[] panels = {R.id.rltv_sub_change_background, R.id.rltv_stickertype, R.id.add_text_layout, R.id.hsFilterList};
        for (int i = 0; i < buttons.length; i++) {
            View button = editor.findViewById(buttons[i]);
            button.performClick();
            TestSupport.idle(600);
            for (int j = 0; j < panels.length; j++) {
                // Each click must show its own panel and leave every other panel gone; the message
                // names the pair that failed.
                assertEquals(i + "/" + j, j == i ? View.VISIBLE : View.GONE, editor.findViewById(panels[j]).getVisibility());
            }
            button.performClick();
            TestSupport.idle(600);
            assertEquals(View.GONE, editor.findViewById(panels[i]).getVisibility());
            // Reopens the panel, so the next button is clicked while this one is open and must
            // take its place.
            button.performClick();
            TestSupport.idle(600);
        }
    }

    private static Bitmap shown(ImageView v) {
        // Throws ClassCastException if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private static float[] values(ImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m;
    }

    private static void pinch(View v, int action, float x0, float y0, float x1, float y1) {
        PointerProperties[] props = {new PointerProperties(), new PointerProperties()};
        PointerCoords[] coords = {new PointerCoords(), new PointerCoords()};
        props[1].id = 1;
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        long now = SystemClock.uptimeMillis();
        // Builds a two-pointer event with ids 0 and 1 at the given coordinates, precision 1, and
        // zero meta, button, device, edge, source and flag values.
        MotionEvent e = MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        // Obtained events come from a pool, so each one is returned once it has been dispatched.
        e.recycle();
    }
}
