/*
 * Caches the TextViews of one orderlist row so that OrderAdapter can fill them on each bind
 * without searching again, and keeps the adapter that created it.
 */
package com.dralatia.splashrestaurant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralatia.splashrestaurant.R;

public class OrderViewHolder extends RecyclerView.ViewHolder {
    final OrderAdapter adapter;
    public TextView orderId, totalQuantity, status, date, time,orderQuantity,totalRate;
    public OrderViewHolder(OrderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each id must exist in the orderlist layout, otherwise the field is null and binding it
        // throws.
        orderId = (TextView) itemView.findViewById(R.id.orderid);
        totalQuantity = (TextView) itemView.findViewById(R.id.totalquantity);
        status = (TextView) itemView.findViewById(R.id.status);
        date = (TextView) itemView.findViewById(R.id.date);
        time = (TextView) itemView.findViewById(R.id.time);
        totalRate= (TextView) itemView.findViewById(R.id.totalrate);
    }


}
