/*
 * Places an order through the app for a new phone number, then opens My Orders or Track Order from
 * the category hub's menu. It checks the single row each list shows, and the detail dialog behind
 * a My Orders row. Each test takes a fresh number because ShopStub.history picks orders by mobile
 * number, so the list holds only this order.
 */
package com.dralatia.splashrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My orders and track orders, after an order placed through the app. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    /** Places an order as this customer, then opens a menu entry of the MainCategory it lands on. */
    static RecyclerView ordersFrom(int menuItem, String phone) {
        MainCategory hub = (MainCategory) AppDriver.follow(OrderTest.placeOrder(phone));
        shadowOf(hub).clickMenuItem(menuItem);
        Activity orders = AppDriver.follow(hub);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.myitem);
        // Waits until the history answer has been loaded and shown; exactly one row is expected
        // because the phone number is new.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        return list;
    }

    @Test
    public void myOrdersListsThePlacedOrderAndItsDetails() {
        String phone = AppDriver.newPhone();
        View row = ordersFrom(R.id.action_my_order, phone).getChildAt(0);
        String id = AppDriver.text(row, R.id.orderid);
        // ShopStub numbers orders from one upward, so the id is a positive integer with no leading
        // zero.
        assertTrue(id, id.matches("[1-9][0-9]*"));
        // Compared with today's date, taken after the order was placed, so the order and this
        // check must fall on the same day.
        assertEquals(new SimpleDateFormat("MMM-dd-yyyy").format(new Date()), AppDriver.text(row, R.id.Date));
        // Three items is the summed quantity: two Spring Rolls and one Paneer Tikka.
        assertEquals("3 items", AppDriver.text(row, R.id.item));

        AppDriver.tap(row.findViewById(R.id.cardlist_item1));
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(id, ((TextView) details.findViewById(R.id.orderid)).getText().toString());
        // The delivery address and the city come back joined with no separator between them.
        assertEquals("12 Lake RoadChennai", ((TextView) details.findViewById(R.id.address)).getText().toString());
        assertEquals("Rs 430", ((TextView) details.findViewById(R.id.rate)).getText().toString());
        assertEquals("Spring Rolls x 2 @ 120\nPaneer Tikka x 1 @ 180",
                ((TextView) details.findViewById(R.id.details)).getText().toString());
    }

    @Test
    public void trackOrderShowsTheOrderWithItsStatus() {
        String phone = AppDriver.newPhone();
        View row = ordersFrom(R.id.trackorder, phone).getChildAt(0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), AppDriver.text(row, R.id.date));
        assertTrue(AppDriver.text(row, R.id.time).matches("\\d\\d:\\d\\d [AP]M"));
        assertEquals("430", AppDriver.text(row, R.id.totalrate));
        TextView status = (TextView) row.findViewById(R.id.status);
        assertEquals("Processing", status.getText().toString());
        assertEquals(ContextCompat.getColor(row.getContext(), R.color.green), status.getCurrentTextColor());
    }
}
