/*
 * Holds one category row's image view and its name and id text views, looked up once from the
 * inflated layout so that binding does not search the view tree again.
 */
package com.dralatia.splashrestaurant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatia.splashrestaurant.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView idText;
    LinearLayout layout;
    ImageView image;
    final CategoryAdapter adapter;

    public CategoryViewHolder(CategoryAdapter adapter, final View v) {
        super(v);
        this.adapter = adapter;

        // These ids must exist in the category_list layout. Otherwise the fields stay null and
        // binding throws NullPointerException.
        image = (ImageView) v.findViewById(R.id.ss);
        nameText = (TextView) v.findViewById(R.id.textview);
        idText = (TextView) v.findViewById(R.id.catid);


    }
}
