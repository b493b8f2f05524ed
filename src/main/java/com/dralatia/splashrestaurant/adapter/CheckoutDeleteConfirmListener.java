/*
 * Runs when OK is pressed on the checkout delete dialog. It opens the database and removes the
 * product from the cart. It then calls updateQuantity with 999 for the same id and reloads
 * CheckoutFragment through the hosting CheckoutA, so the removed row leaves the list.
 */
package com.dralatia.splashrestaurant.adapter;

import android.content.DialogInterface;

import com.dralatia.splashrestaurant.CheckoutA;
import com.dralatia.splashrestaurant.CheckoutFragment;
import com.dralatia.splashrestaurant.data.AppPreferences;

class CheckoutDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CheckoutDecrementListener parent;
    final String productId;

    CheckoutDeleteConfirmListener(CheckoutDecrementListener parent, String productId) {
        this.parent = parent;
        this.productId = productId;
    }


    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The database is opened first so that the delete and update calls run on an open
        // connection.
        AppPreferences.database.open();
        AppPreferences.database.deleteCartProduct(productId);
        AppPreferences.database.updateQuantity(productId, 999);
        parent.adapter.notifyDataSetChanged();
        ((CheckoutA) parent.adapter.context).loadFragment(new CheckoutFragment());

        return;

    }
}
