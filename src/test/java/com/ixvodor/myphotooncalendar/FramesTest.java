/*
 * Drives the editor's background panel by opening it and choosing each of the four frame sets in
 * turn. For each set it checks the list's item count and that the first item shows that set's
 * 1.png asset. The second test switches sets before tapping, to show that a tap reads the set
 * shown now and not the one chosen first. The click helper waits 600 ms after each tap so the
 * panel animations finish before views are measured.
 */
package com.ixvodor.myphotooncalendar;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame buttons fill the frame list, and a tap puts that set's frame on the photo. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    @Test
    public void eachFrameButtonFillsTheListWithItsSet() throws Exception {
        EditorActivity editor = TestSupport.openEditor(TestSupport.photo(60, 40, 0xFF203040));
        RecyclerView list = editor.findViewById(R.id.rv_background_list);
        // buttons, sets and counts are parallel arrays: the i-th button must show sets[i] with
        // counts[i] items, so the fourth set, custom, has 7.
        int[] buttons = {R.id.rltv_frame1, R.id.rltv_frame2, R.id.rltv_frame3, R.id.rltv_frame4};
        String[] sets = {"frame_2024", "frame_2025", "frame_2026", "custom"};
        int[] counts = {12, 12, 12, 7};
        click(editor, R.id.btn_background);
        for (int i = 0; i < buttons.length; i++) {
            click(editor, buttons[i]);
            assertEquals(View.VISIBLE, editor.findViewById(R.id.rltv_backgroundlist).getVisibility());
            assertEquals(counts[i], list.getAdapter().getItemCount());
            ImageView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_background);
            assertTrue("items show once the panel has grown", first.getHeight() > 0 && ((View) first.getParent()).getHeight() > 0);
            assertTrue(sets[i], TestSupport.samePixels(asset(editor, sets[i] + "/1.png"), shown(first)));
            click(editor, R.id.rltv_rv_backgroundlist_close);
        }
        // Two taps on the same set button: the second one closes the list again, leaving it GONE.
        click(editor, R.id.rltv_frame4);
        click(editor, R.id.rltv_frame4);
        assertEquals(View.GONE, editor.findViewById(R.id.rltv_backgroundlist).getVisibility());
    }

    @Test
    public void tapAfterSwitchingSetsShowsTheShownSetsFrame() throws Exception {
        EditorActivity editor = TestSupport.openEditor(TestSupport.photo(60, 40, 0xFF203040));
        click(editor, R.id.btn_background);
        click(editor, R.id.rltv_frame1);
        click(editor, R.id.rltv_rv_backgroundlist_close);
        click(editor, R.id.rltv_frame2);

        RecyclerView list = editor.findViewById(R.id.rv_background_list);
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        // This is the centre of the third item in the list's own coordinates, since getLeft and
        // getTop are relative to the parent; a DOWN then UP there counts as a tap.
        float x = (third.getLeft() + third.getRight()) / 2f, y = (third.getTop() + third.getBottom()) / 2f;
        TestSupport.touch(list, MotionEvent.ACTION_DOWN, x, y);
        TestSupport.touch(list, MotionEvent.ACTION_UP, x, y);
        // Adapter position 2 maps to 3.png, because the asset files are numbered from 1.
        assertTrue(TestSupport.samePixels(asset(editor, "frame_2025/3.png"), shown(editor.findViewById(R.id.frameImage))));
    }

    private static void click(EditorActivity editor, int id) {
        editor.findViewById(id).performClick();
        TestSupport.idle(600);
    }

    private static Bitmap asset(EditorActivity editor, String name) throws Exception {
        // The asset is decoded afresh so it can be compared by pixels with what the ImageView
        // shows.
        return BitmapFactory.decodeStream(editor.getAssets().open(name));
    }

    private static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }
}
