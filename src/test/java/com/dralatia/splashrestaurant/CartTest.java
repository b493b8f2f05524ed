/*
 * Tests the cart from the product rows of the first category's first tab: adding, raising and
 * lowering a quantity, deleting at one, reaching checkout, and that the rows close the cart
 * cursors they query. Cart state is checked both on screen and in the cart_table row, through
 * assertCart. Every test launches as the same logged-in customer.
 */
package com.dralatia.splashrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dralatia.splashrestaurant.data.AppPreferences;
import com.dralatia.splashrestaurant.data.RestaurantDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cart filled from the product rows. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void theCartFillsFromTheProductRows() {
        MainProduct screen = AppDriver.openCategory(AppDriver.launchLoggedIn("9000000004"), 0);
        View row = AppDriver.products(screen, 0).getChildAt(0);
        // The add button swaps the row's add view for the quantity controls and raises the shared
        // counter.
        AppDriver.tap(row.findViewById(R.id.btntest));
        assertEquals(View.VISIBLE, row.findViewById(R.id.cart).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.add).getVisibility());
        assertEquals("1", MainProduct.counterView.getText().toString());
        // One unit costs 120, so the stored total tracks quantity times 120: 1 gives 120, 3 gives
        // 360 and 2 gives 240.
        assertCart("101", 1, 120);
        AppDriver.tap(row.findViewById(R.id.testingincrease));
        AppDriver.tap(row.findViewById(R.id.testingincrease));
        assertEquals("3", AppDriver.text(row, R.id.totalquantity));
        assertCart("101", 3, 360);
        AppDriver.tap(row.findViewById(R.id.testingdecres));
        assertCart("101", 2, 240);
        assertEquals("2", AppDriver.text(row, R.id.totalquantity));

        // Both the counter's parent and the check button open checkout once the cart holds an
        // item.
        AppDriver.tap((View) MainProduct.counterView.getParent());
        assertTrue(AppDriver.follow(screen) instanceof CheckoutA);
        AppDriver.tap(screen.findViewById(R.id.check));
        assertTrue(AppDriver.follow(screen) instanceof CheckoutA);
    }

    @Test
    public void minusAtOneAsksBeforeTakingTheProductOut() {
        MainProduct screen = AppDriver.openCategory(AppDriver.launchLoggedIn("9000000004"), 0);
        View row = AppDriver.products(screen, 0).getChildAt(0);
        AppDriver.tap(row.findViewById(R.id.btntest));
        // Lowering from one does not delete at once; it shows a confirm dialog.
        AppDriver.tap(row.findViewById(R.id.testingdecres));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you Really Want To Delete this Item",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Confirming removes the only row, resets the counter to 0 and shows the add view again,
        // and checkout then refuses the empty cart.
        AppDriver.tap(ask.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(0, AppDriver.rows("cart_table"));
        assertEquals("0", MainProduct.counterView.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.add).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.cart).getVisibility());
        AppDriver.tap(screen.findViewById(R.id.check));
        assertEquals("No Item Added", AppDriver.toast());
    }

    @Test
    public void productRowsCloseTheCartRowsTheyRead() {
        MainCategory hub = AppDriver.launchLoggedIn("9000000004");
        List<Cursor> read = new ArrayList<>();
        // The static handle is closed and replaced before the category opens, so the product rows
        // bind through the recording subclass.
        AppPreferences.database.close();
        AppPreferences.database = new RestaurantDatabase(AppDriver.app()) {
            @Override
            public Cursor getCartProduct(String productId) {
                Cursor cart = super.getCartProduct(productId);
                // Keeps every cursor handed out, so each can be checked after the rows have bound.
                read.add(cart);
                return cart;
            }
        };
        AppPreferences.database.open();
        AppDriver.products(AppDriver.openCategory(hub, 0), 0);
        // At least one read must happen, or the closed check below would pass with nothing to
        // check.
        assertFalse(read.isEmpty());
        for (Cursor cart : read) {
            assertTrue(cart.isClosed());
        }
    }

    static void assertCart(String productId, int quantity, int total) {
        Cursor cart = AppPreferences.database.getCartProduct(productId);
        // moveToFirst fails the check when the product has no cart row, and the count check then
        // rules out duplicate rows.
        assertTrue(cart.moveToFirst());
        assertEquals(quantity, cart.getInt(cart.getColumnIndex("prd_quantity")));
        assertEquals(total, cart.getInt(cart.getColumnIndex("Total_rate")));
        assertEquals(1, cart.getCount());
        // Closed here because the caller never sees the cursor.
        cart.close();
    }
}
