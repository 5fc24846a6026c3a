/*
 * RecyclerView adapter listing font asset paths and drawing each row's text in the typeface loaded
 * from that asset.
 */
package com.ixvodor.myphotooncalendar.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.myphotooncalendar.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ItemViewHolder> {
    public String fontName;
    public String[] font_list_array;
    public Typeface typeface;
    public Context context;

    public FontAdapter(Context context, String[] font_list_array) {
        this.font_list_array = font_list_array;
        this.context = context;
    }


    public int getItemCount() {
        // One row per asset path; an empty array gives an empty list.
        return this.font_list_array.length;
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_item_layout, viewGroup, false);
        return new ItemViewHolder(view);
    }

    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        // fontName and typeface end up holding the values of the most recently bound row, not of
        // any chosen row.
        this.fontName = this.font_list_array[position];
        // A new Typeface is created from the asset on every bind, so rows scrolled back into view
        // load the font again; a path that is not a font asset makes createFromAsset throw.
        Typeface fontTypeface = Typeface.createFromAsset(this.context.getAssets(), this.fontName);
        this.typeface = fontTypeface;
        itemViewHolder.txt_font_type.setTypeface(fontTypeface);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_font_type;

        public ItemViewHolder(View view) {
            super(view);
            this.txt_font_type = view.findViewById(R.id.txt_font_type);
        }
    }
}
