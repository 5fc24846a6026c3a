/*
 * Opens the editor on a small photo and runs the filter thumbnail tasks inline, then checks the
 * strip of 18 thumbs: Original first, then each entry of thumbName, each tagged with its position.
 * A tap on Hudson must set filterIndex to 5 and put a new bitmap on the canvas with the photo's
 * size but other pixels. A tap on Original must bring back the very bitmap held in
 * AppHelper.blend_bitmap.
 */
package com.ixvodor.myphotooncalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The filter strip ("Original" + 17 named thumbs) applies a filter, and Original undoes it. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    @Test
    public void stripListsEveryFilterAndATapAppliesIt() throws Exception {
        // filterIndex is static, so it is reset here; otherwise a value left by an earlier test
        // could satisfy the check after the tap.
        EditorActivity.filterIndex = -1;
        // With the inline executor each AsyncTask runs as soon as it is executed, so the thumbs
        // exist once the looper has idled.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        EditorActivity editor = TestSupport.openEditor(TestSupport.photo(48, 36, 0xFF204060));
        TestSupport.idle(600);
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout strip = editor.findViewById(R.id.llhsList);
        assertEquals(18, strip.getChildCount());
        View hudson = null;
        for (int i = 0; i < 18; i++) {
            View thumb = strip.getChildAt(i).findViewById(R.id.llThumb);
            String name = ((TextView) thumb.findViewById(R.id.tvEffectName)).getText().toString();
            // Position 0 is Original, so thumb i shows thumbName[i - 1]; for example, thumb 5
            // shows thumbName[4].
            assertEquals(i == 0 ? "Original" : editor.thumbName[i - 1], name);
            assertEquals(i, thumb.getTag());
            if (name.equals("Hudson")) hudson = thumb;
        }

        // Kept before the tap so that Original can be checked to return this same object, not
        // merely equal pixels.
        Bitmap photo = AppHelper.blend_bitmap;
        hudson.performClick();
        assertEquals(5, EditorActivity.filterIndex);
        assertTrue(editor.fList.get(5) instanceof com.ixvodor.myphotooncalendar.filter.IFHudsonFilter);
        Bitmap shown = canvas(editor);
        assertNotSame(photo, shown);
        assertEquals(photo.getWidth(), shown.getWidth());
        assertEquals(photo.getHeight(), shown.getHeight());
        assertFalse(TestSupport.samePixels(photo, shown));

        strip.getChildAt(0).findViewById(R.id.ivThumb).performClick();
        assertSame(photo, canvas(editor));
    }

    private static Bitmap canvas(EditorActivity editor) {
        return ((BitmapDrawable) editor.imageview_canvas.getDrawable()).getBitmap();
    }
}
