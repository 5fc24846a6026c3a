/*
 * Decodes the stream behind a Uri, opened through the given ContentResolver, so gallery and camera
 * Uris yield the pixels the tests wrote.
 */
package com.ixvodor.myphotooncalendar;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric answers MediaStore.Images.Media.getBitmap with a blank bitmap; this shadow decodes
 * what the Uri holds, as a phone does, so the photos the tests hand in reach the app.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaBitmap {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        // try-with-resources closes the stream even when decoding throws; a stream BitmapFactory
        // cannot decode gives null.
        try (InputStream in = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
