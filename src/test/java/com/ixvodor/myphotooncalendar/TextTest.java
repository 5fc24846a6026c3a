/*
 * Drives the text flow under Robolectric. The text button and then add-text start
 * StickerTextActivity, and its Done puts a TextSticker into EditorActivity's static sticker view
 * and into txtSticker_sticker. The three style buttons then open panels whose colour bar, font
 * list and shadow controls change that sticker's textPaint. Without a sticker the buttons only
 * toast, and empty text is refused.
 */
package com.ixvodor.myphotooncalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvodor.myphotooncalendar.stickerview.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Text stickers from the text screen, and their colour, font and shadow. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
    /**
     * Kept in step with PANELS: button i opens panel i, in the order colour, font, shadow, which
     * open(i) and the toast test rely on.
     */
    private static final int[] BUTTONS = {R.id.rl_text_color, R.id.rl_text_font, R.id.rl_text_shadow};
    private static final int[] PANELS = {R.id.rl_txtcolor, R.id.rl_txttype, R.id.rl_txtshadow};
    private EditorActivity editor;

    @Before
    public void openEditor() throws Exception {
        // These statics outlive each test's activities, so they are cleared before a fresh editor
        // opens on a 60x40 photo.
        EditorActivity.isAddText = false;
        EditorActivity.txtSticker_sticker = null;
        editor = TestSupport.openEditor(TestSupport.photo(60, 40, 0xFF203040));
    }

    @Test
    public void doneAddsTheTextWhichTakesColourFontAndShadow() {
        StickerTextActivity screen = textScreen();
        screen.et_sticker_text.setText("Hello");
        screen.btn_stick_done.performClick();
        assertTrue(screen.isFinishing());
        TextSticker t = EditorActivity.txtSticker_sticker;
        assertSame(t, last());
        assertEquals("Hello", t.text);
        // The text size must be the largest that fits: at it the laid-out text is no taller than
        // the sticker, and one unit larger it is taller. The size is then put back so the later
        // checks start from it.
        float size = t.textPaint.getTextSize();
        assertTrue(t.layout().getHeight() <= t.getHeight());
        t.textPaint.setTextSize(size + 1);
        assertTrue(t.layout().getHeight() > t.getHeight());
        t.textPaint.setTextSize(size);

        open(0);
        int black = t.textPaint.getColor();
        // If the bar has no padding, a touch at 30% of its width goes through ColorSeekBar.colorAt
        // as position 0.3*7=2.1, i=2, t=0.1, between yellow and green. Red is 255-25.5, which
        // rounds to 230, so the pick is 0xFFE6FF00 and not black.
        pick(editor.seekbar_txtcolor);
        assertEquals(editor.seekbar_txtcolor.getColor(), t.textPaint.getColor());
        assertNotEquals(black, t.textPaint.getColor());

        open(1);
        Typeface before = t.textPaint.getTypeface();
        View item = editor.rv_font_list.getChildAt(1);
        float x = (item.getLeft() + item.getRight()) / 2f, y = (item.getTop() + item.getBottom()) / 2f;
        // A DOWN and then an UP at the centre of the second row make a tap, so a font other than
        // the first one is chosen.
        TestSupport.touch(editor.rv_font_list, MotionEvent.ACTION_DOWN, x, y);
        TestSupport.touch(editor.rv_font_list, MotionEvent.ACTION_UP, x, y);
        assertNotNull(t.textPaint.getTypeface());
        assertNotSame(before, t.textPaint.getTypeface());

        open(2);
        // Progress values reach the shadow layer unchanged as radius, dx and dy; the colour is
        // picked last, and all four must hold together.
        editor.seekbar_txtshadow_radius.setProgress(9);
        editor.seekbar_txtshadow_x.setProgress(3);
        editor.seekbar_txtshadow_y.setProgress(7);
        pick(editor.colorSeekbar_txtshadow);
        assertEquals(9f, t.textPaint.getShadowLayerRadius(), 0f);
        assertEquals(3f, t.textPaint.getShadowLayerDx(), 0f);
        assertEquals(7f, t.textPaint.getShadowLayerDy(), 0f);
        assertEquals(editor.colorSeekbar_txtshadow.getColor(), t.textPaint.getShadowLayerColor());
    }

    @Test
    public void beforeAnyTextTheStyleButtonsOnlySaySo() {
        click(R.id.btn_text);
        for (int i = 0; i < 3; i++) {
            // Cleared each round, so the latest toast can only come from this click.
            ShadowToast.reset();
            click(BUTTONS[i]);
            assertEquals("Please add text first.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, editor.findViewById(PANELS[i]).getVisibility());
        }
    }

    @Test
    public void emptyTextIsRefused() {
        StickerTextActivity screen = textScreen();
        assertEquals("", screen.et_sticker_text.getText().toString());
        int n = EditorActivity.stickerView.stickers.size();
        screen.btn_stick_done.performClick();
        assertEquals("Please enter text.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(n, EditorActivity.stickerView.stickers.size());
        assertFalse(EditorActivity.isAddText);
    }

    @Test
    public void shadowBarAloneUsesTheDefaultShadowColour() {
        StickerTextActivity screen = textScreen();
        screen.et_sticker_text.setText("Hi");
        screen.btn_stick_done.performClick();
        click(R.id.rl_text_shadow);
        editor.seekbar_txtshadow_radius.setProgress(9);
        assertEquals(ContextCompat.getColor(editor, R.color.actionbar_color),
                EditorActivity.txtSticker_sticker.textPaint.getShadowLayerColor());
    }

    private StickerTextActivity textScreen() {
        click(R.id.btn_text);
        click(R.id.rl_add_text);
        // Robolectric records the intent instead of starting the activity, so the test builds
        // StickerTextActivity from that same intent and runs it through setup().
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(StickerTextActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(StickerTextActivity.class, started).setup().get();
    }

    private void open(int i) {
        click(BUTTONS[i]);
        assertEquals(View.VISIBLE, editor.findViewById(PANELS[i]).getVisibility());
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        TestSupport.idle(600);
    }

    private static Object last() {
        return EditorActivity.stickerView.stickers.get(EditorActivity.stickerView.stickers.size() - 1);
    }

    private static void pick(View bar) {
        // A bar not yet laid out has an empty barRect, so any touch gives fraction 0 and plain
        // black; this check rules that out. Only DOWN is sent, since ColorSeekBar picks a colour
        // on DOWN and on MOVE.
        assertTrue(bar.getWidth() > 0);
        TestSupport.touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.3f, bar.getHeight() / 2f);
    }
}
