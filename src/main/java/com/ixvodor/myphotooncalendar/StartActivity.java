/*
 * Creates the app's Camera folder, then starts either a gallery pick (request 101) or a camera
 * capture (request 102) into a timestamped file under that folder. onActivityResult decodes the
 * chosen image into the shared AppHelper.blend_bitmap and opens EditorActivity only after that
 * step. cameraPath is static and is set before the capture starts, so the result handler reads the
 * same path the camera app wrote to.
 */
package com.ixvodor.myphotooncalendar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * Launcher screen. The user picks a photo from the gallery or takes one with the camera; the photo
 * becomes AppHelper.blend_bitmap and the editor opens with it. The folders are static so the
 * editor builds its camera and crop paths under them.
 */
public class StartActivity extends Activity {

    public static File destination_crop, destination_camera;
    public static String cameraPath;
    public Button btn_gallery, btn_camera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The folder sits under the app-specific external files directory, in a subfolder named by
        // the app name string; mkdirs creates both levels when they are missing.
        destination_camera = new File(getExternalFilesDir(getString(R.string.app_name)), "Camera");
        if (!destination_camera.exists()) {
            destination_camera.mkdirs();
        }

        btn_gallery = findViewById(R.id.btn_gallery);
        btn_camera = findViewById(R.id.btn_camera);

        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image's content URI comes back as the result intent's data, which
                // onActivityResult reads.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
            }
        });

        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera app writes the photo to cameraPath, which onActivityResult decodes.
                cameraPath = destination_camera + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg";
                // getUriForFile throws unless this authority, the package name plus ".provider",
                // matches a FileProvider declared for the app whose paths cover the Camera folder.
                // The millisecond timestamp gives each capture a new file name.
                Uri outPutfileUri = FileProvider.getUriForFile(StartActivity.this, getApplicationContext().getPackageName() + ".provider", new File(cameraPath));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
                startActivityForResult(intent, 102);
            }
        });
    }

    /**
     * Request code 101 is a gallery pick and 102 a camera capture. A cancelled pick stays here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            // A gallery result without a data intent, or any other request code, falls through to
            // the plain return and stays on this screen.
            if (requestCode == 101 && data != null) {
                AppHelper.blend_bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } else if (requestCode == 102) {
                // decodeFile returns null on an unreadable file rather than throwing, so only the
                // gallery branch can reach the catch below.
                AppHelper.blend_bitmap = BitmapFactory.decodeFile(cameraPath);
            } else {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image could not be loaded.", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(StartActivity.this, EditorActivity.class));
    }
}
