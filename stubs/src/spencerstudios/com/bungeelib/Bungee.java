// Small replacement for the Bungee transition library (spencerstudios.com.bungeelib), which no
// registry here serves; written from this app's calls only. It uses framework animations.
package spencerstudios.com.bungeelib;

import android.app.Activity;
import android.content.Context;

public final class Bungee {
    private Bungee() {}

    /** Sets the pending transition of the activity that just started or finished one. */
    @SuppressWarnings("deprecation")
    public static void zoom(Context context) {
        // A fade, where Bungee's zoom plays its own zoom animations.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
