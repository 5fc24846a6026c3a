/*
 * Holds the steps the tests share. launch resets external storage and FileProvider's cache, then
 * starts the launcher activity. openEditor builds on it: it answers the gallery request with a PNG
 * of a photo built by photo and starts the EditorActivity that was asked for. request takes the
 * last request for a result so the test can answer it, while idle, touch and drag advance the main
 * looper's clock and send touches.
 */
package com.ixvodor.myphotooncalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Shared steps of the tests: photos made for the run, the app's start, touches and the clock. */
public final class TestSupport {

    /** A photo with a colour of its own in each quarter, so that moves and crops show. */
    public static Bitmap photo(int width, int height, int base) {
        // ARGB_8888 keeps each pixel's exact colour, which samePixels relies on.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The right half adds 0x80 and the bottom half 0x8000; for width 48, x = 23 gives
                // 46 < 48 and stays left, while x = 24 gives 48 and goes right.
                b.setPixel(x, y, base + (x * 2 < width ? 0 : 0x80) + (y * 2 < height ? 0 : 0x8000));
            }
        }
        return b;
    }

    public static File writePng(Bitmap b, File file) throws Exception {
        // Parent folders are made first, so a path in a folder that does not exist yet can still
        // be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the pixels read back unchanged.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the manifest's launcher activity as the host does. */
    public static Activity launch() throws Exception {
        // As on a phone, DCIM lies in external storage. FileProvider caches the roots it found,
        // which are folders of an earlier test.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // sCache is FileProvider's private static map, reached through reflection; clearing it
        // makes the next use read the roots again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launcher is taken from the manifest rather than named in code, so the test starts
        // what the host would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the start screen, picks photo from the gallery and opens the editor it starts. */
    public static EditorActivity openEditor(Bitmap photo) throws Exception {
        Activity start = launch();
        start.findViewById(R.id.btn_gallery).performClick();
        Uri uri = Uri.fromFile(writePng(photo, new File(start.getCacheDir(), "picked.png")));
        // The pick is answered with a file Uri, and the editor is then built from the Intent the
        // start screen sent.
        shadowOf(start).receiveResult(request(start).intent, Activity.RESULT_OK, new Intent().setData(uri));
        return Robolectric.buildActivity(EditorActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /** The request the activity sent last, for the test to answer as the other app would. */
    public static ShadowActivity.IntentForResult request(Activity activity) {
        ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        // Clearing makes later getNextStartedActivity calls see only activities started after this
        // request.
        shadowOf(activity).clearNextStartedActivities();
        return r;
    }

    public static boolean samePixels(Bitmap a, Bitmap b) {
        // Both bitmaps are copied to ARGB_8888 so that bitmaps of other configs compare by pixels;
        // null on either side gives false.
        return a != null && b != null && a.copy(Bitmap.Config.ARGB_8888, false).sameAs(b.copy(Bitmap.Config.ARGB_8888, false));
    }

    /** Lets the main looper's clock run, past the panels' 500 ms animations for example. */
    public static void idle(long millis) {
        // idleFor moves the clock forward and runs the tasks that fall due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static boolean touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A one-pointer event whose down time and event time are both now, with no meta state; it
        // is recycled afterwards because obtain takes it from a pool.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean taken = v.dispatchTouchEvent(e);
        e.recycle();
        return taken;
    }

    /** One finger down at (x, y), moved by (dx, dy), and up. */
    public static void drag(View v, float x, float y, float dx, float dy) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        // A single MOVE covers the whole distance, so views see one step.
        touch(v, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(v, MotionEvent.ACTION_UP, x + dx, y + dy);
    }
}
