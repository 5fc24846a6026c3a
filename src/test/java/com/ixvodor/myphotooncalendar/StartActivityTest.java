/*
 * Launches the manifest's launcher activity, which must be StartActivity, and plays the gallery or
 * the camera. Each test writes a PNG, answers the request, and expects EditorActivity to start
 * with that photo's pixels in AppHelper.blend_bitmap. A cancelled pick must start nothing and
 * leave the start screen open.
 */
package com.ixvodor.myphotooncalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The start screen takes a photo from the gallery or the camera into the editor. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void galleryPhotoOpensTheEditorWithIt() throws Exception {
        Activity start = TestSupport.launch();
        assertTrue(start instanceof StartActivity);
        start.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult pick = TestSupport.request(start);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery request uses code 101, the same code the editor's own gallery buttons use.
        assertEquals(101, pick.requestCode);

        Bitmap photo = TestSupport.photo(40, 30, 0xFF102030);
        Uri uri = Uri.fromFile(TestSupport.writePng(photo, new File(start.getCacheDir(), "g.png")));
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        assertEquals(EditorActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The comparison is by pixels, since the app reads the photo back from the PNG and so
        // holds a new bitmap.
        assertTrue(TestSupport.samePixels(photo, AppHelper.blend_bitmap));
    }

    @Test
    public void cameraPhotoOpensTheEditorWithIt() throws Exception {
        Activity start = TestSupport.launch();
        start.findViewById(R.id.btn_camera).performClick();
        ShadowActivity.IntentForResult capture = TestSupport.request(start);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera gets a content Uri from the app's FileProvider rather than a file Uri.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ixvodor.myphotooncalendar.provider", output.getAuthority());

        Bitmap photo = TestSupport.photo(30, 40, 0xFF401010);
        // The tap set cameraPath, and writing there plays the camera saving its shot.
        TestSupport.writePng(photo, new File(StartActivity.cameraPath));
        // No data Intent is returned, so the app has to read the photo from cameraPath.
        shadowOf(start).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertEquals(EditorActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestSupport.samePixels(photo, AppHelper.blend_bitmap));
    }

    @Test
    public void cancelledPickStaysOnTheStartScreen() throws Exception {
        Activity start = TestSupport.launch();
        start.findViewById(R.id.btn_gallery).performClick();
        shadowOf(start).receiveResult(TestSupport.request(start).intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(!start.isFinishing());
    }
}
