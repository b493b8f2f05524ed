/*
 * Removes a product from the cart after OK is pressed on the product-list delete dialog. It opens
 * the database, deletes the cart row and calls updateQuantity with 999. It then switches the row
 * back to its add layout and refreshes the MainProduct cart counter.
 */
package com.dralatia.splashrestaurant.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.dralatia.splashrestaurant.MainProduct;
import com.dralatia.splashrestaurant.data.AppPreferences;

class ProductDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ProductDecrementListener parent;
    final String productId;

    ProductDeleteConfirmListener(ProductDecrementListener parent, String productId) {
        this.parent = parent;
        this.productId = productId;
    }


    @Override
    public void onClick(final DialogInterface dialog, int which) {
        AppPreferences.database.open();
        AppPreferences.database.deleteCartProduct(productId);
        AppPreferences.database.updateQuantity(productId, 999);
        parent.adapter.notifyDataSetChanged();
        // Taken together, these three visibility calls leave the add layout visible and the cart
        // layout gone.
        parent.holder.addLayout.setVisibility(View.GONE);
        parent.holder.cartLayout.setVisibility(View.GONE);
        parent.holder.addLayout.setVisibility(View.VISIBLE);
        // The counter is refreshed from the database count after the delete.
        MainProduct.counterView.setText(AppPreferences.database.getCartCount());
        return;

    }
}
