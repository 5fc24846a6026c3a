/*
 * RecyclerView adapter showing a fixed array of sticker bitmaps, one per cell, in the shared
 * sticker item layout with its item_background image.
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

public class StickerTextListAdapter extends RecyclerView.Adapter<StickerTextListAdapter.ItemViewHolder> {
    public Context context;
    public Bitmap[] sticker_list;

    /**
     * Each index gets a distinct view type, so RecyclerView creates a holder per position and
     * never reuses one at another index.
     */
    public int getItemViewType(int position) {
        return position;
    }


    public StickerTextListAdapter(Context context, Bitmap[] bitmap_arr) {
        this.context = context;
        this.sticker_list = bitmap_arr;
    }


    public int getItemCount() {
        // The array is read as given, so a null array throws here and later edits show only after
        // a notify call.
        return this.sticker_list.length;
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_item_layout, viewGroup, false));
    }

    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        itemViewHolder.sticker_img.setImageBitmap(sticker_list[position]);
        // Setting a click listener also marks the image view as clickable.
        itemViewHolder.sticker_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView sticker_img;

        public ItemViewHolder(View view) {
            super(view);
            sticker_img = view.findViewById(R.id.item_background);
        }
    }


}
