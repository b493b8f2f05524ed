/*
 * Feeds the order lists built by OrderListActivity.loadOrders into a RecyclerView, one card per
 * order. The constructor keeps the caller's lists, and onCreateViewHolder inflates an order_list
 * card into an OrderViewHolder. bindOrder fills that card with the order id, a reformatted date
 * and the item count, then attaches an OrderDetailsClickListener for that position. getItemCount
 * uses orderIds, so every other list must be at least as long.
 */
package com.dralatia.splashrestaurant;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList orderDetails;
    ArrayList itemsSummaries;
    ArrayList orderIds = new ArrayList();
    ArrayList orderDates = new ArrayList();
    ArrayList orderStatuses = new ArrayList();
    EditText nameInput;
    EditText phoneInput;
    EditText locationInput;
    Button firstButton;
    Button secondButton;
    Button thirdButton;
    String address;
    String location;
    String title;
    String name;
    private ProgressDialog progressDialog;

    /**
     * The stored date is parsed with the first pattern and shown with the second, turning a
     * leading yyyy-MM-dd into the short month name, day and year joined by dashes.
     */
    public static final SimpleDateFormat sourceDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    public static final SimpleDateFormat displayDateFormat = new SimpleDateFormat(
            "MMM-dd-yyyy");

    public OrderListAdapter(Context context, ArrayList orderIds, ArrayList itemsSummaries,ArrayList orderDetails, ArrayList orderDates, ArrayList orderStatuses) {
        this.context = context;
        this.orderIds = orderIds;
        this.orderDetails = orderDetails;
        this.itemsSummaries = itemsSummaries;
        this.orderDates = orderDates;
        this.orderStatuses = orderStatuses;
    }

    @Override
    public int getItemCount() {
        return orderIds.size();
    }

    public OrderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_list, parent, false);
        return new OrderViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        bindOrder(orderViewHolder, position);
    }

    public void bindOrder(OrderViewHolder holder, int position) {
        String strOrderId = (String) orderIds.get(position);
        holder.orderIdView.setText(strOrderId);
        new Date();
        Date orderDate = null;
        String sourceDate = (String) orderDates.get(position);
        // Only the first ten characters are parsed, so any time part is dropped. The value must be
        // at least ten characters long and start with a date the source pattern accepts.
        sourceDate = sourceDate.substring(0, 10);
        Log.e("DevDate", sourceDate + "");
        try {
            orderDate = sourceDateFormat.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("DevDate", orderDate + "");
        String formattedDate = displayDateFormat.format(orderDate);
        holder.dateView.setText(formattedDate);
        String itemSummary = (String) itemsSummaries.get(position);
        // Same rule as the details dialog: the text after the last dot is the item count.
        int lastIndexOf = itemSummary.lastIndexOf(".");
        itemSummary = itemSummary.substring(lastIndexOf + 1) + " items";
        holder.itemsView.setText(itemSummary);
        // A new listener is created on each bind, so a recycled card always opens the order at its
        // current position.
        holder.cardView.setOnClickListener(new OrderDetailsClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
