package com.dralatia.splashrestaurant.adapter;

import android.database.Cursor;
import android.view.View;

import com.dralatia.splashrestaurant.data.AppPreferences;

/**
 * Raises a product's cart quantity by one and shows it in totalQuantity. The cart counter is not
 * refreshed here.
 */
class ProductIncrementListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final ProductViewHolder holder;

    ProductIncrementListener(ProductAdapter adapter, ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View p1) {
        String title = holder.productName.getText().toString();
        String productId = holder.productId.getText().toString();

        String rateText = holder.productRate.getText().toString();
        int rate = Integer.parseInt(rateText);

        Cursor ll = AppPreferences.database.getCartProduct(productId);
        // With no cart row for the id, the tap does nothing. ProductAddListener has to add the
        // product first.
        if (ll == null || !ll.moveToFirst()) {
            //Product Not in Cart
        } else {
            ll.moveToFirst();
            int currentQuantity = ll.getInt(ll.getColumnIndex("prd_quantity"));
            int currentAmount = ll.getInt(ll.getColumnIndex("product_rate"));
            int nMonths = currentQuantity + 1;
            // For example, product_rate 80 and quantity 2 give nMonths 3 and nRate 240.
            int nRate = currentAmount * nMonths;
            AppPreferences.database.updateCartProduct(productId, productId, title, rate, nMonths, nRate);
            AppPreferences.database.updateQuantity(productId, nMonths);
            holder.totalQuantity.setText(String.valueOf(nMonths));
        }
        if (ll != null) {
            ll.close();
        }
    }

}
