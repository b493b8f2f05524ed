/*
 * Holds the views of one order_list card, looked up once when OrderListAdapter inflates it.
 * Binding a row then only sets text and the click listener on cardView instead of searching the
 * layout each time.
 */
package com.dralatia.splashrestaurant;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class OrderViewHolder extends RecyclerView.ViewHolder {
    TextView orderIdView;
    TextView dateView;
    TextView itemsView;
    TextView rateView;
    public CardView cardView;
    final OrderListAdapter adapter;

    public OrderViewHolder(OrderListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        cardView = (CardView) itemView.findViewById(R.id.cardlist_item1);
        orderIdView = (TextView) itemView.findViewById(R.id.orderid);
        dateView = (TextView) itemView.findViewById(R.id.Date);
        itemsView = (TextView) itemView.findViewById(R.id.item);
        rateView = (TextView) itemView.findViewById(R.id.rate);
    }
}
