/*
 * Raises a product's cart quantity from the product list. It reads the stored quantity and rate
 * for the row's product id, writes the quantity plus one and the total recomputed from the stored
 * rate, and shows the new quantity in the row. A product with no cart row is ignored.
 */
package com.dralatia.splashrestaurant.adapter;

import android.database.Cursor;
import android.view.View;

import com.dralatia.splashrestaurant.data.AppPreferences;

class ProductIncrementListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final ProductViewHolder holder;

    ProductIncrementListener(ProductAdapter adapter, ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        String title = holder.productName.getText().toString();
        String productId = holder.productId.getText().toString();

        String rateText = holder.productRate.getText().toString();
        // The row's rate text must parse as an int, or the tap throws NumberFormatException.
        int rate = Integer.parseInt(rateText);

        Cursor cursor = AppPreferences.database.getCartProduct(productId);
        if (cursor == null || !cursor.moveToFirst()) {
            //Product Not in Cart
        } else {
            cursor.moveToFirst();
            int currentQuantity = cursor.getInt(cursor.getColumnIndex("prd_quantity"));
            int currentAmount = cursor.getInt(cursor.getColumnIndex("product_rate"));
            int newQuantity = currentQuantity + 1;
            // For example, product_rate 80 and quantity 2 give newQuantity 3 and newTotal 240.
            int newTotal = currentAmount * newQuantity;
            // Both updates run while the cursor is still open. It is closed afterwards in either
            // branch.
            AppPreferences.database.updateCartProduct(productId, productId, title, rate, newQuantity, newTotal);
            AppPreferences.database.updateQuantity(productId, newQuantity);
            holder.totalQuantity.setText(String.valueOf(newQuantity));
        }
        // The cursor is closed here for both the found and the not-found case.
        if (cursor != null) {
            cursor.close();
        }
    }

}
