/*
 * Caches the card view and the shop-name text view of one location row, looked up once when the
 * row is inflated.
 */
package com.dralatia.splashrestaurant.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralatia.splashrestaurant.R;

public class LocationViewHolder extends RecyclerView.ViewHolder {
    final LocationAdapter adapter;
    public TextView shopName;
    public TextView tagText;
    public TextView secondaryText;
    public TextView tertiaryText;

    public CardView card;

    public LocationViewHolder(LocationAdapter adapter, final View v) {
        super(v);
        this.adapter = adapter;
        // Both ids must exist in location_list, or binding hits a null view.
        card = (CardView) v.findViewById(R.id.cardlist_item1);
        shopName = (TextView) v.findViewById(R.id.ShpName);
    }
}
