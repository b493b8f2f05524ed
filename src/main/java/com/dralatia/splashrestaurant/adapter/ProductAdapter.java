/*
 * Shows the product list. Each row is bound from a Product, and the cart state is read from the
 * shared database. When the "Send" preference is "Yes", a product already in the cart shows its
 * cart quantity controls instead of the add button. The add, decrease and increase views get
 * ProductAddListener, ProductDecrementListener and ProductIncrementListener. Those listeners
 * change the cart and update the same holder directly.
 */
package com.dralatia.splashrestaurant.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.dralatia.splashrestaurant.Product;
import com.dralatia.splashrestaurant.R;
import com.dralatia.splashrestaurant.data.AppPreferences;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to Product on every bind.
     */
    List products;
    Context context;
    String sendSetting;

    public ProductAdapter(List products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        return products.size();
    }

    public ProductViewHolder createProductHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mainproduct_list, parent, false);

        // Creating a holder stores the "Preference" shared preferences in the static
        // AppPreferences.preferences. bindProduct reads the "Send" value from there.
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        return new ProductViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindProduct((ProductViewHolder) viewHolder, i);
    }

    public void bindProduct(final ProductViewHolder holder, final int position) {

        // The holder keeps a reference to the Product it currently shows.
        holder.owner = (Product) products.get(position);

        holder.productName.setText(((Product) products.get(position)).name);
        // The rate text view takes the Product's address field. The listeners later parse this
        // text as the integer rate.
        holder.productRate.setText(((Product) products.get(position)).address);
        holder.productId.setText(((Product) products.get(position)).id);
        // The Product's quantity field is used as the image URL, and ProductAddListener stores the
        // same field as the cart item's URL.
        String img = ((Product) products.get(position)).quantity;
        holder.unitText.setText(((Product) products.get(position)).rate);
        holder.quantityText.setText(((Product) products.get(position)).token);
        Glide.with(context).load(img)
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.no_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.productImage);

        holder.productQuantity.setText(((Product) products.get(position)).password);
        // The default is an empty string, so the cart check below only runs when "Send" is exactly
        // "Yes".
        sendSetting = AppPreferences.preferences.getString("Send", "");
        if (sendSetting.equals("Yes")) {
            String productId = ((Product) products.get(position)).id;
            Cursor cursor = AppPreferences.database.getCartProduct(productId);
            // A product with no cart row shows the add layout. A product in the cart shows the
            // cart layout with its stored quantity, such as "2".
            if (cursor == null || !cursor.moveToFirst()) {
                holder.addLayout.setVisibility(View.VISIBLE);

            } else {
                cursor.moveToFirst();
                String currentQuantity = String.valueOf(cursor.getInt(cursor.getColumnIndex("prd_quantity")));
                holder.cartLayout.setVisibility(View.VISIBLE);
                holder.addLayout.setVisibility(View.GONE);
                holder.totalQuantity.setText(currentQuantity);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        // The add and decrease views carry the product id as text, and the increase view carries
        // the name.
        holder.addButton.setText(((Product) products.get(position)).id);
        // The add listener keeps the position as well, so it can read the image URL from the
        // Product at that index.
        holder.addButton.setOnClickListener(new ProductAddListener(this, holder, position));

        holder.decreaseText.setText(((Product) products.get(position)).id);
        holder.decreaseText.setOnClickListener(new ProductDecrementListener(this, holder));

        holder.increaseText.setText(((Product) products.get(position)).name);
        holder.increaseText.setOnClickListener(new ProductIncrementListener(this, holder));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createProductHolder(viewGroup, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type. RecyclerView then
        // reuses a holder only for the same position, and onCreateViewHolder receives that
        // position as viewType.
        return position;
    }


}
