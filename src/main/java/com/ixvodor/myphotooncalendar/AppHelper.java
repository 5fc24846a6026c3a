/*
 * Application subclass whose static fields share state between screens: working bitmaps, the saved
 * image path, sticker text and an open flag.
 */
package com.ixvodor.myphotooncalendar;

import android.app.Application;
import android.graphics.Bitmap;

public class AppHelper extends Application {

    public static Bitmap edited_bitmap = null, blend_bitmap = null, bmp = null;
    public static String file_saved_image_path = "";
    public static String sticker_text;

    public static boolean isOpen = false;



}
