/*
 * Holds the six text views of one confirmation row, looked up once from the confirm_list layout so
 * ConfirmAdapter can fill them on each bind.
 */
package com.dralatia.splashrestaurant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralatia.splashrestaurant.R;

public class ConfirmViewHolder extends RecyclerView.ViewHolder {
    final ConfirmAdapter adapter;
    public TextView nameText;
    public TextView idText;
    public TextView quantityText;
    public TextView rateText;
    public TextView productIdText;
    public TextView totalText;

    public ConfirmViewHolder(ConfirmAdapter adapter, final View v) {
        super(v);
        this.adapter = adapter;
        // Each id must exist in confirm_list. Otherwise that field stays null and binding throws
        // NullPointerException.
        nameText = (TextView) v.findViewById(R.id.productname);
        idText = (TextView) v.findViewById(R.id.catid);
        quantityText = (TextView) v.findViewById(R.id.totalquantity);
        rateText = (TextView) v.findViewById(R.id.rate);
        productIdText = (TextView) v.findViewById(R.id.prodid);
        totalText = (TextView) v.findViewById(R.id.totalrate);
    }
}
