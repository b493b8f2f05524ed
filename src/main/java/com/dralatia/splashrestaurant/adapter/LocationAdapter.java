/*
 * Lists location names, one row per entry in names, and shows each in the row's ShpName text view.
 * Rows get no click handling.
 */
package com.dralatia.splashrestaurant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatia.splashrestaurant.R;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter {
    ArrayList names = new ArrayList<>();
    Context context;
    String selectedValue, selectedName;

    public LocationAdapter(Context context, ArrayList names) {
        this.context = context;
        this.names = names;

    }

    @Override
    public int getItemCount() {
        // The row count equals names.size(), and an empty list shows no rows.
        return names.size();

    }

    public LocationViewHolder createLocationHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_list, parent, false);

        LocationViewHolder pvh = new LocationViewHolder(this, v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindLocation((LocationViewHolder) viewHolder, i);
    }

    public void bindLocation(final LocationViewHolder holder, final int position) {

        // Each element of names must be a CharSequence, or this cast throws ClassCastException.
        holder.shopName.setText((CharSequence) names.get(position));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createLocationHolder(viewGroup, position);
    }


}
