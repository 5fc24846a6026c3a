/*
 * Covers the save flow from the editor's done button. A confirm dialog appears; No keeps editing,
 * while Yes writes one PNG of the whole layout into DCIM/CalendarPhoto, broadcasts a media scan
 * for it, locks the stickers and starts the final screen. A write that fails must show a toast and
 * change none of these. The final screen shares the saved file through the app's FileProvider and
 * opens My Work, which lists the image files found in that folder.
 */
package com.ixvodor.myphotooncalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.ixvodor.myphotooncalendar.adapter.SavedImagesAdapter;
import com.ixvodor.myphotooncalendar.stickerview.DrawableSticker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Saving to DCIM/CalendarPhoto, the final screen and My Work. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    private static File folder() {
        // This path resolves against the public DCIM directory that TestSupport.launch points at
        // external storage.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/CalendarPhoto");
    }

    private static RecyclerView myWork() {
        // A new FolderActivity is built on every call, so its list reflects the folder's contents
        // at that moment.
        return Robolectric.buildActivity(FolderActivity.class).setup().get().rv_my_work;
    }

    private static Dialog done(EditorActivity editor) {
        // ic_done opens the confirm dialog, which is then the latest dialog Robolectric has seen.
        editor.ic_done.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static EditorActivity saved() throws Exception {
        // An 8x8 photo is enough where only the side effects of saving are checked.
        EditorActivity editor = TestSupport.openEditor(TestSupport.photo(8, 8, 0));
        done(editor).findViewById(R.id.dialog_conform_btn_yes).performClick();
        return editor;
    }

    @Test
    public void yesSavesPhotoFrameStickerNoKeepsEditing() throws Exception {
        Bitmap photo = TestSupport.photo(160, 160, 0xFF20A040);
        EditorActivity editor = TestSupport.openEditor(photo);
        // The saved image takes the layout's size, not the photo's, so both sizes are read here
        // for the checks below.
        int w = editor.mainLayout.getWidth(), h = editor.mainLayout.getHeight();
        float[] p = {40, 40};
        // Maps photo pixel (40, 40) into layout coordinates through the canvas matrix.
        editor.imageview_canvas.getImageMatrix().mapPoints(p);
        // The drag starts near the corner so the photo moves rather than a sticker, and it carries
        // photo pixel (40, 40) to (w/3, h/4); if that pixel shows at (50, 60) and w/3 is 90, the
        // drag is by (40, h/4 - 60).
        TestSupport.drag(editor.mainLayout, 5, 5, w / 3 - p[0], h / 4 - p[1]);
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFF3050E0);
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(editor.getResources(), blue));
        EditorActivity.stickerView.addSticker(sticker);

        Dialog dialog = done(editor);
        assertEquals("Save Changes", ((TextView) dialog.findViewById(R.id.dialog_conform_txt_header)).getText().toString());
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(dialog.isShowing());
        // No must write nothing and must leave the activity open.
        assertEquals(0, folder().list().length);
        assertFalse(editor.isFinishing());

        done(editor).findViewById(R.id.dialog_conform_btn_yes).performClick();
        File[] files = folder().listFiles();
        assertEquals(1, files.length);
        assertEquals(files[0].getPath(), AppHelper.file_saved_image_path);
        // Bytes 1 to 3 of any PNG file hold the letters PNG from its signature.
        assertEquals("PNG", new String(Files.readAllBytes(files[0].toPath()), 1, 3));
        Bitmap out = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(w + "x" + h, out.getWidth() + "x" + out.getHeight());
        Bitmap frame = BitmapFactory.decodeStream(editor.getAssets().open("frame_2024/1.png"));
        // frame_2024 is the set shown by default, and the saved image's left edge must carry that
        // frame's corner pixel.
        assertEquals(frame.getPixel(0, 0), out.getPixel(2, h / 2));
        assertEquals(photo.getPixel(40, 40), out.getPixel(w / 3, h / 4));
        float[] s = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        // The sticker's centre, mapped into the layout by its matrix, must still show its blue in
        // the saved image.
        sticker.matrix.mapPoints(s);
        assertEquals(0xFF3050E0, out.getPixel((int) s[0], (int) s[1]));
        // Saving locks the sticker view, which StickersTest relies on when a drag after saving
        // moves nothing.
        assertTrue(EditorActivity.stickerView.locked);

        // The first broadcast must be the media scanner request for the new file.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());
        assertEquals(FinalActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFailedWriteKeepsEditing() throws Exception {
        EditorActivity editor = TestSupport.openEditor(TestSupport.photo(8, 8, 0));
        // The folder becomes one that takes no new file, even for root.
        File file = folder();
        assertTrue(file.delete());
        Files.createSymbolicLink(file.toPath(), new File("/proc").toPath());
        // Kept before the tap so the test can check that a failed write leaves the same String
        // object in place.
        String before = AppHelper.file_saved_image_path;
        done(editor).findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals("Image could not be saved.", ShadowToast.getTextOfLatestToast());
        assertSame(before, AppHelper.file_saved_image_path);
        assertTrue(shadowOf(editor.getApplication()).getBroadcastIntents().isEmpty());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        // The stickers stay unlocked so that editing can go on.
        assertFalse(EditorActivity.stickerView.locked);
    }

    @Test
    public void finalScreenShowsSharesAndOpensMyWork() throws Exception {
        EditorActivity editor = saved();
        // The final screen is built from the very Intent the editor started.
        FinalActivity fin = Robolectric.buildActivity(FinalActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        assertSame(AppHelper.edited_bitmap, ((BitmapDrawable) fin.final_im.getDrawable()).getBitmap());

        fin.findViewById(R.id.share).performClick();
        Intent send = shadowOf(fin).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixvodor.myphotooncalendar.provider", uri.getAuthority());
        // Reading through the content Uri must yield the saved file's bytes, which shows the share
        // hands out that exact file.
        try (InputStream in = fin.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(new File(AppHelper.file_saved_image_path).toPath()), in.readAllBytes());
        }

        fin.findViewById(R.id.folder).performClick();
        assertEquals(FolderActivity.class.getName(), shadowOf(fin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheEditingScreens() throws Exception {
        EditorActivity editor = TestSupport.openEditor(TestSupport.photo(8, 8, 0));
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class).setup().get();
        FinalActivity fin = Robolectric.buildActivity(FinalActivity.class).setup().get();
        // Back on the final screen must finish it together with the editor and My Work activities
        // that are still open.
        fin.onBackPressed();
        assertTrue(fin.isFinishing());
        assertTrue(editor.isFinishing());
        assertTrue(folder.isFinishing());
    }

    @Test
    public void myWorkListsEachSavedImage() throws Exception {
        saved();
        // A second PNG is written straight into the folder; the list must show it too, with the
        // app's own file second.
        TestSupport.writePng(TestSupport.photo(8, 8, 0), new File(folder(), "0.png"));
        SavedImagesAdapter adapter = (SavedImagesAdapter) myWork().getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(AppHelper.file_saved_image_path, adapter.filepath[1]);
    }

    @Test
    public void myWorkIsEmptyWhenNoneSaved() {
        assertEquals(0, myWork().getAdapter().getItemCount());
        // A sub-folder is not a saved image, so the count must stay 0.
        assertTrue(new File(folder(), "sub").mkdirs());
        assertEquals(0, myWork().getAdapter().getItemCount());
    }
}
