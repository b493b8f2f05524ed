/*
 * Binds orders to a RecyclerView from parallel lists, where index i in every list describes the
 * same order. The row count comes from the order-id list, so each other list must be at least as
 * long or binding throws IndexOutOfBoundsException. Each row is an OrderViewHolder inflated from
 * the orderlist layout, and the order's status code is turned into a label and a colour.
 */
package com.dralatia.splashrestaurant.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatia.splashrestaurant.R;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter{
    Context context;
    ArrayList totalRates =new ArrayList();
    ArrayList totalQuantities=new ArrayList();
    ArrayList orderIds=new ArrayList();
    ArrayList  dates=new ArrayList();
    ArrayList times=new ArrayList();
    ArrayList statuses=new ArrayList();

    /**
     * The passed lists are kept by reference, not copied, and their entries are cast to
     * CharSequence or String only when a row is bound.
     */
    public OrderAdapter(Context context,ArrayList orderids,ArrayList totalRates,ArrayList orderdates,ArrayList times,ArrayList status) {
        this.context=context;
        this.totalRates =totalRates;
        this.orderIds=orderids;
        this.totalQuantities=totalQuantities;
        this.dates=orderdates;
        this.times=times;
        statuses =status;
    }

    @Override
    public int getItemCount() {
        return orderIds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    public OrderViewHolder createOrderHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderlist, parent, false);
        OrderViewHolder vh = new OrderViewHolder(this, v);
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrderViewHolder((OrderViewHolder) holder, position);
    }

    public void bindOrderViewHolder(OrderViewHolder vh, int position) {

        vh.orderId.setText((CharSequence) orderIds.get(position));
        vh.date.setText((CharSequence) dates.get(position));
        vh.time.setText((CharSequence) times.get(position));
        vh.totalRate.setText((CharSequence) totalRates.get(position));
        // Status "1" gives Processing in green, "2" a confirmed label and "3" Delivered; any other
        // code gets a fallback label and no colour is set. A null status throws
        // NullPointerException.
        String statusType = (String) statuses.get(position);
        if(statusType.equals("1"))
        {
            vh.status.setText("Processing");
            // Context.getColor exists only from API 23 (M), so on older devices the text colour is
            // left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                vh.status.setTextColor(context.getColor(R.color.green));
            }
        }
        else if(statusType.equals("2"))
        {
            vh.status.setText("Order has Confirmed");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                vh.status.setTextColor(context.getColor(R.color.colorPrimaryDark));
            }
        }
        else if(statusType.equals("3"))
        {
            vh.status.setText("Delivered");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                vh.status.setTextColor(context.getColor(R.color.black));
            }
        }
        else
        {
            vh.status.setText("Order is in Processing");
        }
    }



}
