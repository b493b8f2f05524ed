/*
 * Handles a tap on the cart badge. It opens the local database, queries the cart rows, and either
 * starts the checkout screen or shows a short toast when the cart is empty.
 */
package com.dralatia.splashrestaurant;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.dralatia.splashrestaurant.data.AppPreferences;

class CartClickListener implements View.OnClickListener {

    private final MainProduct product;

    CartClickListener(MainProduct product) {
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.database.open();
        Cursor itemWithStatus = AppPreferences.database.getCartItems();
        // moveToFirst returns false for a cursor with no rows, so both a null result and an empty
        // cart fall to the toast branch.
        if (itemWithStatus != null && itemWithStatus.moveToFirst()) {
            Intent viewCheckout = new Intent(product.context, CheckoutA.class);
            product.context.startActivity(viewCheckout);
        } else {
            Toast.makeText(product.context, "No Item Added", Toast.LENGTH_SHORT).show();
        }
        if (itemWithStatus != null) {
            itemWithStatus.close();
        }
    }
}
