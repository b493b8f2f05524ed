/*
 * Shows a list of categories, each row with a name, an id and a Glide-loaded image, all read from
 * three parallel lists at the same index. Creating a row holder also stores the app's "Preference"
 * shared preferences in the static AppPreferences.preferences field. CategoryClickListener later
 * writes to that field. Each row image gets a click listener that carries the row's position, so a
 * tap can find its category again.
 */
package com.dralatia.splashrestaurant.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.dralatia.splashrestaurant.R;
import com.dralatia.splashrestaurant.data.AppPreferences;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    public static LinearLayoutManager layoutManager;
    /**
     * Raw lists filled by the caller, one entry per row. The bind code casts each element to
     * String or CharSequence, so any other element type throws ClassCastException.
     */
    ArrayList imageUrls = new ArrayList<>();
    ArrayList ids = new ArrayList<>();
    ArrayList names = new ArrayList<>();
    Context context;

    /**
     * The constructor keeps the caller's list references. Later changes to those lists show up
     * here once the adapter is notified.
     */
    public CategoryAdapter(Context context, ArrayList names, ArrayList ids, ArrayList imageUrls) {
        this.context = context;
        this.names = names;
        this.ids = ids;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {

        // The row count comes from ids alone. names and imageUrls must be at least as long, or
        // binding throws IndexOutOfBoundsException.
        return ids.size();
    }

    public CategoryViewHolder createCategoryHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list, parent, false);

        CategoryViewHolder pvh = new CategoryViewHolder(this, v);
        // This must run before any image is tapped, because CategoryClickListener edits
        // AppPreferences.preferences and needs it set.
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        return pvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCategory((CategoryViewHolder) viewHolder, i);
    }

    public void bindCategory(final CategoryViewHolder holder, final int position) {

        holder.nameText.setText((CharSequence) names.get(position));
        holder.idText.setText((CharSequence) ids.get(position));

        String img = (String) imageUrls.get(position);
        Log.e("Halden", "" + img);
        // Glide shows the no_image placeholder until the bitmap arrives, crops it to fill the
        // view, skips the fade animation and caches both the source and the resized result on
        // disk.
        Glide.with(context).load(img)
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.no_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        // A fresh listener is made on every bind, so the captured position always matches the data
        // now shown in this recycled holder.
        holder.image.setOnClickListener(new CategoryClickListener(this,position));

    }
    
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createCategoryHolder(viewGroup, position);
    }


}
