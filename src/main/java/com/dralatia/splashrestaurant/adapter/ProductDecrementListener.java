/*
 * Lowers a product's cart quantity from the product list. It reads the stored quantity and rate,
 * and at quantity 1 asks for confirmation before removal. Otherwise it writes the lower quantity
 * and total and shows the new quantity in the row. This does not refresh the adapter.
 */
package com.dralatia.splashrestaurant.adapter;

import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dralatia.splashrestaurant.R;
import com.dralatia.splashrestaurant.data.AppPreferences;

class ProductDecrementListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final ProductViewHolder holder;

    ProductDecrementListener(ProductAdapter adapter, ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        String title = holder.productName.getText().toString();
        String productId = holder.productId.getText().toString();

        String rateText = holder.productRate.getText().toString();
        // The rate shown in the row must parse as an int, or the tap throws NumberFormatException.
        int rate = Integer.parseInt(rateText);

        Cursor cursor = AppPreferences.database.getCartProduct(productId);
        // With no cart row, the tap only closes the cursor.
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
            int newQuantity = currentQuantity - 1;
            // For example, product_rate 80 and quantity 4 give newQuantity 3 and newTotal 240.
            int newTotal = currentAmount * newQuantity;
            // At quantity 1, ProductDeleteConfirmListener does the removal on OK. Cancel keeps the
            // item.
            if (currentQuantity == 1) {
                AlertDialog.Builder alert =
                        new AlertDialog.Builder(adapter.context, R.style.AppCompatAlertDialogStyle);
                alert.setMessage("Do you Really Want To Delete this Item");
                alert.setPositiveButton("OK", new ProductDeleteConfirmListener(this, productId));
                alert.setNegativeButton("Cancel", null);
                alert.show();
                return;
            } else {
                // Both database stores get the new quantity before the row's quantity text
                // changes.
                AppPreferences.database.updateCartProduct(productId, productId, title, rate, newQuantity, newTotal);
                AppPreferences.database.updateQuantity(productId, newQuantity);
                holder.totalQuantity.setText(String.valueOf(newQuantity));
                return;
            }
        }
    }
}
