/*
 * Checks the sticker panel. Each of its three lists, once opened and scrolled, adds the tapped
 * item to the static stickerView as a DrawableSticker with that asset's pixels. A drag that starts
 * on a sticker moves only that sticker's matrix, and one that starts elsewhere moves only the
 * photo's matrix. After the save dialog's Yes, a drag on the sticker moves neither. Moves are
 * measured as the change in each matrix's translation.
 */
package com.ixvodor.myphotooncalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.myphotooncalendar.stickerview.DrawableSticker;
import com.ixvodor.myphotooncalendar.stickerview.Sticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The three sticker lists add the tapped sticker, which drags apart from the photo until saved. */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    @Test
    public void eachListAddsTheTappedSticker() throws Exception {
        EditorActivity e = TestSupport.openEditor(TestSupport.photo(60, 40, 0xFF203040));
        // Item k shows asset number k + 1, so position 70 is emotion_71.png.
        assertSticker(e, tapItem(e, R.id.rltv_sticker_emogi, R.id.rv_stickeremogi_list, 70), "sticker_emogi/emotion_71.png");
        assertSticker(e, tapItem(e, R.id.rltv_sticker_festival, R.id.rv_stickersticker_list, 14), "sticker_festival/festival_15.png");
        assertSticker(e, tapItem(e, R.id.rltv_sticker_text, R.id.rv_stickertext_list, 5), "sticker_text/text_6.png");
    }

    @Test
    public void dragsMoveTheStickerUnderThemOrThePhotoAndNoStickerAfterSave() throws Exception {
        EditorActivity e = TestSupport.openEditor(TestSupport.photo(60, 40, 0xFF203040));
        Sticker s = tapItem(e, R.id.rltv_sticker_emogi, R.id.rv_stickeremogi_list, 2);
        View main = e.findViewById(R.id.main_layout);
        // The sticker's centre in its own coordinates, mapped by its matrix into the main layout.
        float[] c = {s.getWidth() / 2f, s.getHeight() / 2f};
        s.matrix.mapPoints(c);

        // These are copies, since the live matrices change under the drags.
        Matrix photo = new Matrix(e.imageview_canvas.getImageMatrix());
        Matrix sticker = new Matrix(s.matrix);
        TestSupport.drag(main, c[0], c[1], 12, 9);
        assertMoved(sticker, s.matrix, 12, 9);
        assertMoved(photo, e.imageview_canvas.getImageMatrix(), 0, 0);

        photo.set(e.imageview_canvas.getImageMatrix());
        sticker.set(s.matrix);
        // Starting at (2, 2), away from the sticker, drags the photo instead.
        TestSupport.drag(main, 2, 2, -7, 5);
        assertMoved(photo, e.imageview_canvas.getImageMatrix(), -7, 5);
        assertMoved(sticker, s.matrix, 0, 0);

        e.findViewById(R.id.ic_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        // The drag starts where the sticker now sits, 12 and 9 from its old centre; because saving
        // locked the stickers, it must not move.
        TestSupport.drag(main, c[0] + 12, c[1] + 9, 10, 10);
        assertMoved(sticker, s.matrix, 0, 0);
    }

    private static Sticker tapItem(EditorActivity e, int listButton, int listId, int k) {
        e.findViewById(R.id.btn_stickers).performClick();
        TestSupport.idle(600);
        e.findViewById(listButton).performClick();
        TestSupport.idle(600);
        RecyclerView rv = e.findViewById(listId);
        // Scrolling and idling first make the view holder for k exist, since
        // findViewHolderForAdapterPosition returns null for an item that is not laid out.
        rv.scrollToPosition(k);
        TestSupport.idle(100);
        View child = rv.findViewHolderForAdapterPosition(k).itemView;
        float x = (child.getLeft() + child.getRight()) / 2f, y = (child.getTop() + child.getBottom()) / 2f;
        // The new sticker is expected at index n, the end of the list.
        int n = EditorActivity.stickerView.stickers.size();
        TestSupport.touch(rv, MotionEvent.ACTION_DOWN, x, y);
        TestSupport.touch(rv, MotionEvent.ACTION_UP, x, y);
        assertEquals(n + 1, EditorActivity.stickerView.stickers.size());
        return EditorActivity.stickerView.stickers.get(n);
    }

    private static void assertSticker(EditorActivity e, Sticker s, String asset) throws Exception {
        assertTrue(s instanceof DrawableSticker);
        assertTrue(TestSupport.samePixels(BitmapFactory.decodeStream(e.getAssets().open(asset)),
                ((BitmapDrawable) ((DrawableSticker) s).drawable).getBitmap()));
    }

    private static void assertMoved(Matrix before, Matrix after, float dx, float dy) {
        float[] a = new float[9], b = new float[9];
        before.getValues(a);
        after.getValues(b);
        // Only translation is compared, to within 0.01 px, so changes in scale or rotation go
        // unchecked.
        assertEquals(dx, b[Matrix.MTRANS_X] - a[Matrix.MTRANS_X], 0.01f);
        assertEquals(dy, b[Matrix.MTRANS_Y] - a[Matrix.MTRANS_Y], 0.01f);
    }
}
