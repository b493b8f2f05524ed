/*
 * Shows a read-only list of cart lines for confirmation, from parallel lists indexed by row. Each
 * row shows name, rate, quantity, product id, row id and total. It attaches no listeners and
 * writes nothing back.
 */
package com.dralatia.splashrestaurant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatia.splashrestaurant.R;

import java.util.ArrayList;

public class ConfirmAdapter extends RecyclerView.Adapter {

    /**
     * These raw lists are parallel: entry i of each describes row i, and bound elements must be
     * CharSequence.
     */
    ArrayList ids = new ArrayList<>();
    ArrayList productIds = new ArrayList<>();
    ArrayList names = new ArrayList<>();
    ArrayList rates = new ArrayList<>();
    ArrayList quantities = new ArrayList<>();
    ArrayList totals = new ArrayList<>();
    ArrayList imageUrls = new ArrayList<>();
    Context context;

    public ConfirmAdapter(Context context, ArrayList ids, ArrayList productIds,
                          ArrayList names, ArrayList rates, ArrayList quantities,
                          ArrayList totals, ArrayList imageUrls) {
        this.context = context;
        this.ids = ids;
        this.productIds = productIds;
        this.names = names;
        this.rates = rates;
        this.quantities = quantities;
        this.totals = totals;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        // The row count follows ids. The other lists used in binding must be at least as long, or
        // binding throws IndexOutOfBoundsException.
        return ids.size();
    }

    public ConfirmViewHolder createConfirmHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.confirm_list, parent, false);
        ConfirmViewHolder pvh = new ConfirmViewHolder(this, v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindConfirm((ConfirmViewHolder) viewHolder, i);
    }

    public void bindConfirm(final ConfirmViewHolder holder, final int position) {

        // Binding only copies text, so a recycled holder simply has its six fields overwritten.
        holder.nameText.setText((CharSequence) names.get(position));
        holder.rateText.setText((CharSequence) rates.get(position));
        holder.quantityText.setText((CharSequence) quantities.get(position));
        holder.productIdText.setText((CharSequence) productIds.get(position));
        holder.idText.setText((CharSequence) ids.get(position));
        holder.totalText.setText((CharSequence) totals.get(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createConfirmHolder(viewGroup, position);
    }


}
