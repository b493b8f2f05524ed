/*
 * Shows the cart on the checkout screen from seven parallel lists, one row per entry in ids. Each
 * row shows name, rate, quantity, product id, row id and total, plus a Glide-loaded image. Its
 * decrease and increase views get CheckoutDecrementListener and CheckoutIncrementListener. Those
 * listeners change the stored cart, then reload CheckoutFragment through the hosting CheckoutA,
 * which rebuilds this adapter from fresh data.
 */
package com.dralatia.splashrestaurant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.dralatia.splashrestaurant.R;

import java.util.ArrayList;

public class CheckoutAdapter extends RecyclerView.Adapter {

    /**
     * Parallel lists kept by reference from the constructor. Index i of each list describes row i,
     * and every element used as text must be a CharSequence.
     */
    ArrayList ids = new ArrayList<>();
    ArrayList productIds = new ArrayList<>();
    ArrayList names = new ArrayList<>();
    ArrayList rates = new ArrayList<>();
    ArrayList quantities = new ArrayList<>();
    ArrayList totals = new ArrayList<>();
    ArrayList imageUrls = new ArrayList<>();
    Context context;

    public CheckoutAdapter(Context context, ArrayList ids, ArrayList productIds,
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
        // Only ids sets the row count. Each other list must be at least as long, or binding throws
        // IndexOutOfBoundsException.
        return ids.size();
    }

    /**
     * viewType is ignored because every row uses the checkout_list layout.
     */
    public CheckoutViewHolder createCheckoutHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_list, parent, false);
        CheckoutViewHolder pvh = new CheckoutViewHolder(this, v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCheckout((CheckoutViewHolder) viewHolder, i);
    }

    public void bindCheckout(final CheckoutViewHolder holder, final int position) {
        holder.nameText.setText((CharSequence) names.get(position));
        holder.rateText.setText((CharSequence) rates.get(position));
        holder.quantityText.setText((CharSequence) quantities.get(position));
        holder.productIdText.setText((CharSequence) productIds.get(position));
        holder.idText.setText((CharSequence) ids.get(position));
        holder.totalText.setText((CharSequence) totals.get(position));

        // The decrease and increase views show the item name and product id. The listeners read
        // the item instead from nameText, productIdText and rateText.
        holder.decreaseText.setText((CharSequence) names.get(position));
        String img = (String) imageUrls.get(position);

        // Same Glide setup as the category list: a placeholder while loading, center crop, no
        // animation and full disk caching.
        Glide.with(context).load(img)
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.no_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        // The listeners take the holder, not the position, so at click time they read whatever
        // text the holder shows then.
        holder.decreaseText.setOnClickListener(new CheckoutDecrementListener(this, holder));

        holder.increaseText.setText((CharSequence) productIds.get(position));
        holder.increaseText.setOnClickListener(new CheckoutIncrementListener(this, holder));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createCheckoutHolder(viewGroup, position);
    }


}
