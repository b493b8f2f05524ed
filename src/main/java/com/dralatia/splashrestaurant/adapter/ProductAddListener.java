/*
 * Adds one product to the cart when its add button is tapped. It reads the name, id and rate from
 * the row, gets the image URL from the Product at the captured position, and swaps the add layout
 * for the cart layout. It then inserts a cart row and refreshes the cart counter shown by
 * MainProduct.
 */
package com.dralatia.splashrestaurant.adapter;

import android.view.View;

import com.dralatia.splashrestaurant.MainProduct;
import com.dralatia.splashrestaurant.Product;
import com.dralatia.splashrestaurant.data.AppPreferences;

class ProductAddListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final ProductViewHolder holder;
    final int position;

    ProductAddListener(ProductAdapter adapter, ProductViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        String name = holder.productName.getText().toString();
        String productId = holder.productId.getText().toString();

        String rateText = holder.productRate.getText().toString();
        String url = ((Product) adapter.products.get(position)).quantity;
        // The rate text must be an integer, or parseInt throws before the layouts change.
        int rate = Integer.parseInt(rateText);
        holder.cartLayout.setVisibility(View.VISIBLE);
        holder.addLayout.setVisibility(View.GONE);

        AppPreferences.database.open();
        // A new cart row starts at quantity 1, with a total equal to the rate. For example, rate
        // 60 stores quantity 1 and total 60.
        AppPreferences.database.insertCartItem(productId, productId, name, rate,
                1, rate, url);

        // MainProduct.counterView is static, so this updates the counter of the product screen
        // directly.
        MainProduct.counterView.setText(AppPreferences.database.getCartCount());
    }

}
