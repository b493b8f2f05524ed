package com.dralatia.splashrestaurant.adapter;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.dralatia.splashrestaurant.CheckoutA;
import com.dralatia.splashrestaurant.CheckoutFragment;
import com.dralatia.splashrestaurant.data.AppPreferences;

/**
 * Raises a checkout row's quantity by one, then reloads the checkout screen. adapter.context must
 * be a CheckoutA for the cast.
 */
class CheckoutIncrementListener implements View.OnClickListener {
    final CheckoutAdapter adapter;
    final CheckoutViewHolder holder;

    CheckoutIncrementListener(CheckoutAdapter adapter, CheckoutViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View p1) {
        String title = holder.nameText.getText().toString();
        String productId = holder.productIdText.getText().toString();
        String rateText = holder.rateText.getText().toString();
        // A non-integer rate text throws NumberFormatException before the cart is read.
        int rate = Integer.parseInt(rateText);

        Cursor ll = AppPreferences.database.getCartProduct(productId);
        // With no cart row for this product id, the tap changes nothing.
        if (ll == null || !ll.moveToFirst()) {
            //Product Not in Cart
            if (ll != null) {
                ll.close();
            }
        } else {
            ll.moveToFirst();
            int currentQuantity = ll.getInt(ll.getColumnIndex("prd_quantity"));
            int currentAmount = ll.getInt(ll.getColumnIndex("product_rate"));
            ll.close();
            int nMonths = currentQuantity + 1;
            // The total is recomputed from the stored product_rate. For example, rate 50 and
            // quantity 2 give nMonths 3 and nRate 150.
            int nRate = currentAmount * nMonths;
            AppPreferences.database.updateQuantity(productId, nMonths);
            AppPreferences.database.updateCartProduct(productId, productId, title, rate, nMonths, nRate);
            adapter.notifyDataSetChanged();
            holder.quantityText.setText(String.valueOf(nMonths));
            Toast.makeText(adapter.context, "Added to Cart", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
            ((CheckoutA) adapter.context).loadFragment(new CheckoutFragment());
            return;
        }
    }
}
