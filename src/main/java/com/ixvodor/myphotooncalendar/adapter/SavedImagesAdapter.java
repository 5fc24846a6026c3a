/*
 * RecyclerView adapter that shows saved images from an array of file paths, with a matching array
 * of names, decoding each file into a bitmap when its row is bound.
 */
package com.ixvodor.myphotooncalendar.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.myphotooncalendar.R;

public class SavedImagesAdapter extends RecyclerView.Adapter<SavedImagesAdapter.MyViewHolder> {


    public Activity activity;
    public LayoutInflater mLayoutInflater;

    public String[] filepath;
    public String[] filename;

    public SavedImagesAdapter(Activity a, String[] f_path, String[] f_name) {

        activity = a;
        filepath = f_path;
        filename = f_name;

        // This inflater comes from the activity, while rows are inflated from the parent's context
        // in onCreateViewHolder.
        mLayoutInflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_work_images_row, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The file is decoded at full size on every bind, on the calling thread; decodeFile
        // returns null for a missing or unreadable file, which leaves the image empty.
        holder.img_main.setImageBitmap(BitmapFactory.decodeFile(filepath[position]));


    }

    @Override
    public int getItemCount() {
        // Row count is the number of paths; a zero-length path array shows an empty list.
        return filepath.length;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_main;
        public RelativeLayout rel_main_layout;

        public MyViewHolder(View view) {
            super(view);
            rel_main_layout = view.findViewById(R.id.mywork_row_main_layout);
            img_main = view.findViewById(R.id.mywork_row_image);

        }
    }


}
