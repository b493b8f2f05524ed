/*
 * Handles the checkout button on the product screen. It opens the shared database and starts the
 * checkout activity only when the cart query returns at least one row; otherwise it shows a toast.
 */
package com.dralatia.splashrestaurant;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.dralatia.splashrestaurant.data.AppPreferences;

class MainProductCheckoutListener implements View.OnClickListener {

    final MainProduct product;

    MainProductCheckoutListener(MainProduct product) {
        this.product = product;
    }

    public void onClick(View v) {
        AppPreferences.database.open();
        Cursor cursor = AppPreferences.database.getCartItems();
        if ((cursor != null) && (cursor.moveToFirst())) {
            // call activity
            Intent intent = new Intent(product.context, CheckoutA.class);
            product.context.startActivity(intent);
        } else {
            Toast.makeText(product.context, "No Item Added", Toast.LENGTH_SHORT).show();
        }
        // The cursor is closed on both branches once the check is done.
        if (cursor != null) {
            cursor.close();
        }

    }
}
