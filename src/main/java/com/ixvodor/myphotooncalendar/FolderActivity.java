/*
 * Collects every regular file in DCIM/CalendarPhoto, sorts the paths and derives display names
 * from them, then hands both arrays to a two-column grid adapter. The static field keeps the
 * running instance reachable from other code.
 */
package com.ixvodor.myphotooncalendar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.myphotooncalendar.adapter.SavedImagesAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * "My Work": lists the images that the editor saved in DCIM/CalendarPhoto. A missing or empty
 * folder shows an empty list.
 */
public class FolderActivity extends Activity {

    public static Activity folder_activity = null;
    public RecyclerView rv_my_work;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);

        folder_activity = this;

        ArrayList<String> paths = new ArrayList<String>();
        // listFiles returns null when the folder is missing or unreadable, and the check below
        // turns that into an empty list; subfolders are skipped.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "CalendarPhoto/").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        // All paths share one folder, so this sorts by file name; names is built afterwards so
        // both arrays stay index-aligned.
        Collections.sort(paths);
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(paths.get(i)).getName();
        }

        rv_my_work = findViewById(R.id.rv_my_work);
        rv_my_work.setLayoutManager(new GridLayoutManager(this, 2));
        rv_my_work.setAdapter(new SavedImagesAdapter(this, paths.toArray(new String[0]), names));
    }
}
