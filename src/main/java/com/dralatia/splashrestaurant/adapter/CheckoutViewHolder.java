/*
 * Caches the views of one checkout row: the image, the text fields the adapter fills, and the
 * decrease and increase views that carry the click listeners. The listeners read the current item
 * back from these fields at click time.
 */
package com.dralatia.splashrestaurant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatia.splashrestaurant.R;

public class CheckoutViewHolder extends RecyclerView.ViewHolder {
    final CheckoutAdapter adapter;
    public TextView nameText;
    public TextView idText;
    public TextView decreaseText;
    public TextView increaseText;
    public TextView quantityText;
    public TextView rateText;
    public TextView productIdText;
    public TextView totalText;
    ImageView image;

    public CheckoutViewHolder(CheckoutAdapter adapter, final View v) {
        super(v);
        this.adapter = adapter;
        image = (ImageView) v.findViewById(R.id.ss);
        nameText = (TextView) v.findViewById(R.id.productname);
        idText = (TextView) v.findViewById(R.id.catid);
        // The decrease and increase views are looked up like the others, and the adapter attaches
        // the click listeners to them.
        decreaseText = (TextView) v.findViewById(R.id.testingdecres);
        increaseText = (TextView) v.findViewById(R.id.testingincrease);
        quantityText = (TextView) v.findViewById(R.id.totalquantity);
        rateText = (TextView) v.findViewById(R.id.rate);
        productIdText = (TextView) v.findViewById(R.id.prodid);
        totalText = (TextView) v.findViewById(R.id.totalrate);
    }
}
