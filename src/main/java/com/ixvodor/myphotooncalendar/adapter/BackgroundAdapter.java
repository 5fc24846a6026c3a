/*
 * RecyclerView adapter that shows each bitmap of a fixed array in its own image cell, using the
 * shared sticker item layout.
 */
package com.ixvodor.myphotooncalendar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.myphotooncalendar.R;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ItemViewHolder> {
    public Context context;
    public Bitmap[] bg_list;

    /**
     * Returning the position as the view type gives every item its own type, so RecyclerView never
     * reuses a holder for a different position.
     */
    public int getItemViewType(int position) {
        return position;
    }


    public BackgroundAdapter(Context context, Bitmap[] bitmap_arr) {
        this.context = context;
        this.bg_list = bitmap_arr;
    }


    public int getItemCount() {
        // The array is read directly, so a null array throws here and changes to it appear only
        // after a notify call.
        return this.bg_list.length;
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_item_layout, viewGroup, false));
    }

    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        // position indexes the array as given, so it must stay within its bounds.
        itemViewHolder.bg_img.setImageBitmap(bg_list[position]);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView bg_img;

        public ItemViewHolder(View view) {
            super(view);
            bg_img = view.findViewById(R.id.item_background);
        }
    }

}
