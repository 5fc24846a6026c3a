/*
 * Checks that each way of bringing a new photo into the editor ends in the same flow. The app
 * sends a camera or gallery request, then a uCrop request on the picked file, and the cropped
 * image finally lands on the canvas and in AppHelper.blend_bitmap. pickAndCrop plays the other
 * apps: it writes the picked PNG where the app expects it and answers the request, then writes a
 * smaller crop into uCrop's output Uri and answers that. A cancelled crop must leave the canvas
 * bitmap untouched.
 */
package com.ixvodor.myphotooncalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The editor's camera/gallery buttons and "add image" crop the new photo onto the canvas. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFromEditorTest {

    @Test
    public void backgroundPanelCameraAndGalleryCropThePhotoIn() throws Exception {
        EditorActivity editor = TestSupport.openEditor(TestSupport.photo(48, 36, 0xFF204060));
        editor.findViewById(R.id.btn_background).performClick();
        TestSupport.idle(600);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rltv_sub_change_background).getVisibility());

        // The three runs are gallery, camera, then a cancelled gallery crop, each in its own
        // colour, so a leftover image from the step before would not match.
        pickAndCrop(editor, editor.findViewById(R.id.rltv_open_gallery), false, Activity.RESULT_OK, 0xFF600010);
        pickAndCrop(editor, editor.findViewById(R.id.rltv_open_camera), true, Activity.RESULT_OK, 0xFF106000);
        pickAndCrop(editor, editor.findViewById(R.id.rltv_open_gallery), false, Activity.RESULT_CANCELED, 0xFF001060);
    }

    @Test
    public void addImageDialogCameraAndGalleryCropThePhotoIn() throws Exception {
        EditorActivity editor = TestSupport.openEditor(TestSupport.photo(48, 36, 0xFF204060));
        // The dialog is reopened on each pass, because choosing a source must close it.
        for (boolean camera : new boolean[] {true, false}) {
            editor.findViewById(R.id.btn_img).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View button = dialog.findViewById(camera ? R.id.rel_camera : R.id.rel_gallery);
            pickAndCrop(editor, button, camera, Activity.RESULT_OK, camera ? 0xFF600010 : 0xFF106000);
            assertFalse(dialog.isShowing());
        }
    }

    /** Taps start, answers the camera or gallery with a photo, then answers uCrop's crop of it. */
    private static void pickAndCrop(EditorActivity editor, View start, boolean camera, int cropResult, int color) throws Exception {
        // cameraPath is static and is set by the tap that asks for the camera; it is cleared first
        // so that the path read below is the one made by this tap.
        StartActivity.cameraPath = null;
        start.performClick();
        ShadowActivity.IntentForResult ask = TestSupport.request(editor);
        Bitmap picked = TestSupport.photo(40, 30, color);
        Uri input;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ask.intent.getAction());
            assertEquals(102, ask.requestCode);
            Uri output = ask.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.ixvodor.myphotooncalendar.provider", output.getAuthority());
            // Plays the camera by writing the photo to the path the app kept; the file's name must
            // match the last segment of the content Uri handed to the camera.
            File photo = TestSupport.writePng(picked, new File(StartActivity.cameraPath));
            assertEquals(photo.getName(), output.getLastPathSegment());
            input = Uri.fromFile(photo);
            // The camera result carries no Intent, so the app has to read the file at cameraPath
            // on its own.
            shadowOf(editor).receiveResult(ask.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, ask.intent.getAction());
            assertEquals(101, ask.requestCode);
            input = Uri.fromFile(TestSupport.writePng(picked, new File(editor.getCacheDir(), "pick.png")));
            shadowOf(editor).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(input));
        }

        ShadowActivity.IntentForResult crop = TestSupport.request(editor);
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(input, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // uCrop must be told to write its result into the app's cache folder.
        assertEquals(editor.getCacheDir(), new File(out.getPath()).getParentFile());

        Bitmap before = canvas(editor);
        // The crop has a different size and colour from the picked photo, so a match on the canvas
        // proves the crop result was used rather than the input; for example, 0xFF600010 becomes
        // 0xFF602030.
        Bitmap cropped = TestSupport.photo(24, 18, color + 0x2020);
        TestSupport.writePng(cropped, new File(out.getPath()));
        // The result Intent carries the output Uri under UCrop.EXTRA_OUTPUT_URI, and the cancelled
        // case gets the same Intent.
        shadowOf(editor).receiveResult(crop.intent, cropResult, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        if (cropResult == Activity.RESULT_OK) {
            assertTrue(TestSupport.samePixels(cropped, canvas(editor)));
            assertTrue(TestSupport.samePixels(cropped, AppHelper.blend_bitmap));
        } else {
            // On cancel the canvas must keep the very same bitmap object.
            assertSame(before, canvas(editor));
        }
    }

    private static Bitmap canvas(EditorActivity editor) {
        return ((BitmapDrawable) editor.imageview_canvas.getDrawable()).getBitmap();
    }
}
