/*
 * Tests the hub after a logged-in launch: the categories it stores and lists, opening a category
 * onto the matching tab, the empty-tab message, the checkout button and menu items, and the
 * delivery locations dialog. AppDriver.categories is the usual wait for the shop's reply to be
 * handled before anything is checked.
 */
package com.dralatia.splashrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;

import com.dralatia.splashrestaurant.data.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The categories, the hub's menu and the delivery locations. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void mainCategoryStoresAndListsTheShopsCategories() {
        MainCategory hub = AppDriver.launchLoggedIn("9000000004");
        RecyclerView list = AppDriver.categories(hub);
        // Three categories are stored and listed in the reply's order, first to third.
        assertEquals(3, AppDriver.rows("maincategory"));
        assertEquals("Starters", AppDriver.text(list.getChildAt(0), R.id.textview));
        assertEquals("Desserts", AppDriver.text(list.getChildAt(2), R.id.textview));
        // The image loader requests the image later, so the log is polled.
        AppDriver.waitFor(() -> AppDriver.requests().contains("/images/desserts.png"));
    }

    @Test
    public void aCategoryTapOpensMainProductOnItsTab() {
        MainCategory hub = AppDriver.launchLoggedIn("9000000004");
        MainProduct screen = AppDriver.openCategory(hub, 1);
        // Opening the second row saves its id and name to preferences. The pager starts on index
        // 1, the same position the category has in the list.
        assertEquals("2", AppDriver.prefs().getString("catid", ""));
        assertEquals("Main Course", AppDriver.prefs().getString("catname", ""));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void aCategoryWithNoProductsSaysSoOnItsTab() {
        MainCategory hub = AppDriver.launchLoggedIn("9000000004");
        // Waits for the three categories to be listed first. Inserted earlier, the extra row would
        // be listed too, and openCategory's wait for three rows would not end.
        AppDriver.categories(hub);
        // Inserted with status "1", so the product screen, opened after it, gets a fourth tab at
        // index 3.
        AppPreferences.database.insertCategory("4", "Drinks", "http://backend.example/images/drinks.png", "1");
        ViewPager pager = (ViewPager) AppDriver.openCategory(hub, 0).findViewById(R.id.viewpager);
        ProductListFragment drinks = (ProductListFragment) pager.getAdapter().instantiateItem(pager, 3);
        // One idle lets the fragment handle its empty result.
        AppDriver.idle();
        assertEquals(View.VISIBLE, drinks.emptyView.getVisibility());
        assertEquals("Internet Error..Please Try again Later", drinks.emptyView.getText().toString());
    }

    @Test
    public void mainCategoryMenuAndCheckoutLeadOn() {
        MainCategory hub = AppDriver.launchLoggedIn("9000000004");
        // With an empty cart, the check button only shows a toast and starts nothing.
        AppDriver.tap(hub.findViewById(R.id.check));
        assertEquals("No Item Added", AppDriver.toast());
        assertNull(AppDriver.follow(hub));
        shadowOf(hub).clickMenuItem(R.id.action_my_order);
        assertTrue(AppDriver.follow(hub) instanceof OrderListActivity);
        shadowOf(hub).clickMenuItem(R.id.trackorder);
        assertTrue(AppDriver.follow(hub) instanceof OrderDetails);
    }

    @Test
    public void theMenuListsTheStoredDeliveryLocations() {
        MainCategory hub = AppDriver.launchLoggedIn("9000000004");
        shadowOf(hub).clickMenuItem(R.id.action_locations);
        AppDriver.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's RecyclerView has no id, so it is found by type in the decor view.
        RecyclerView list = AppDriver.find(dialog.getWindow().getDecorView(), RecyclerView.class);
        // The launch sync stored three locations, listed in their stored order.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Anna Nagar", AppDriver.text(list.getChildAt(0), R.id.ShpName));
        assertEquals("Velachery", AppDriver.text(list.getChildAt(2), R.id.ShpName));
    }
}
