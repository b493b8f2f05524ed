/*
 * Lowers the quantity of one checkout row by one. It reads the product id, name and rate from the
 * row's text views and loads the stored cart row. When the quantity is 1, it opens a confirmation
 * dialog and leaves the removal to CheckoutDeleteConfirmListener. Otherwise it writes the lower
 * quantity and the new total to the database and reloads CheckoutFragment through the hosting
 * activity.
 */
package com.dralatia.splashrestaurant.adapter;

import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dralatia.splashrestaurant.CheckoutA;
import com.dralatia.splashrestaurant.CheckoutFragment;
import com.dralatia.splashrestaurant.R;
import com.dralatia.splashrestaurant.data.AppPreferences;

class CheckoutDecrementListener implements View.OnClickListener {
    final CheckoutAdapter adapter;
    final CheckoutViewHolder holder;

    CheckoutDecrementListener(CheckoutAdapter adapter, CheckoutViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        String title = holder.nameText.getText().toString();
        String productId = holder.productIdText.getText().toString();
        String rateText = holder.rateText.getText().toString();
        // The rate text must be a plain integer such as "120", or parseInt throws
        // NumberFormatException before any database work.
        int rate = Integer.parseInt(rateText);

        Cursor cursor = AppPreferences.database.getCartProduct(productId);
        // When the product has no cart row, the tap does nothing beyond closing the cursor.
        if (cursor == null || !cursor.moveToFirst()) {
            //Product Not in Cart
            if (cursor != null) {
                cursor.close();
            }
        } else {
            cursor.moveToFirst();
            int currentQuantity = cursor.getInt(cursor.getColumnIndex("prd_quantity"));
            int currentAmount = cursor.getInt(cursor.getColumnIndex("product_rate"));
            // Both values are read before the cursor is closed, so closing it does not affect the
            // arithmetic below.
            cursor.close();
            int newQuantity = currentQuantity - 1;
            // The new total uses the stored product_rate, not the displayed rate. For example,
            // rate 120 and quantity 3 give newQuantity 2 and newTotal 240.
            int newTotal = currentAmount * newQuantity;
            // At quantity 1 nothing is written yet. Cancel leaves the item as it is, and OK hands
            // the product id to the delete listener.
            if (currentQuantity == 1) {
                AlertDialog.Builder alert =
                        new AlertDialog.Builder(adapter.context, R.style.AppCompatAlertDialogStyle);
                alert.setMessage("Do you Really Want To Delete this Item");
                alert.setPositiveButton("OK", new CheckoutDeleteConfirmListener(this, productId));
                alert.setNegativeButton("Cancel", null);
                alert.show();
                return;
            } else {
                // The quantity is written through two calls: updateQuantity with the product id
                // alone, and updateCartProduct with every cart column.
                AppPreferences.database.updateQuantity(productId, newQuantity);
                AppPreferences.database.updateCartProduct(productId, productId, title, rate, newQuantity, newTotal);
                adapter.notifyDataSetChanged();
                holder.quantityText.setText(String.valueOf(newQuantity));
                Toast.makeText(adapter.context, "Added to Cart", Toast.LENGTH_SHORT).show();
                // Afterwards a new CheckoutFragment is loaded through the hosting activity. The
                // context must be a CheckoutA, or the cast throws ClassCastException.
                adapter.notifyDataSetChanged();
                ((CheckoutA) adapter.context).loadFragment(new CheckoutFragment());
                return;
            }
        }
    }
}
