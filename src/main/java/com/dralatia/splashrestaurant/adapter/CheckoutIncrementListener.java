/*
 * Raises the quantity of one checkout row by one. It takes the product id, name and rate from the
 * row's text views, reads the current quantity and stored rate from the cart, and writes the
 * higher quantity and the recomputed total. It then replaces CheckoutFragment so the list shows
 * the new values.
 */
package com.dralatia.splashrestaurant.adapter;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.dralatia.splashrestaurant.CheckoutA;
import com.dralatia.splashrestaurant.CheckoutFragment;
import com.dralatia.splashrestaurant.data.AppPreferences;

class CheckoutIncrementListener implements View.OnClickListener {
    final CheckoutAdapter adapter;
    final CheckoutViewHolder holder;

    CheckoutIncrementListener(CheckoutAdapter adapter, CheckoutViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        String title = holder.nameText.getText().toString();
        String productId = holder.productIdText.getText().toString();
        String rateText = holder.rateText.getText().toString();
        // The rate text must parse as an int, or the tap ends with NumberFormatException.
        int rate = Integer.parseInt(rateText);

        Cursor cursor = AppPreferences.database.getCartProduct(productId);
        // A product with no cart row is left alone, and no refresh happens.
        if (cursor == null || !cursor.moveToFirst()) {
            //Product Not in Cart
            if (cursor != null) {
                cursor.close();
            }
        } else {
            cursor.moveToFirst();
            int currentQuantity = cursor.getInt(cursor.getColumnIndex("prd_quantity"));
            int currentAmount = cursor.getInt(cursor.getColumnIndex("product_rate"));
            cursor.close();
            int newQuantity = currentQuantity + 1;
            // The total is recomputed from the stored product_rate. For example, rate 50 and
            // quantity 2 give newQuantity 3 and newTotal 150.
            int newTotal = currentAmount * newQuantity;
            // updateQuantity and updateCartProduct both get the new quantity, so the two stores
            // agree.
            AppPreferences.database.updateQuantity(productId, newQuantity);
            AppPreferences.database.updateCartProduct(productId, productId, title, rate, newQuantity, newTotal);
            adapter.notifyDataSetChanged();
            holder.quantityText.setText(String.valueOf(newQuantity));
            Toast.makeText(adapter.context, "Added to Cart", Toast.LENGTH_SHORT).show();
            // The refresh casts the adapter's context to CheckoutA, so this adapter only works
            // inside that activity.
            adapter.notifyDataSetChanged();
            ((CheckoutA) adapter.context).loadFragment(new CheckoutFragment());
            return;
        }
    }
}
