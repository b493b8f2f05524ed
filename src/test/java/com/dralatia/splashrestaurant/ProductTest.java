/*
 * Opens the first category's product screen for a logged-in customer and leaves it by back at the
 * end. Before that, it checks the tabs, a product row, image loading and the banner pager's
 * turning on its own.
 */
package com.dralatia.splashrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product tabs and the banner. Alone in its class, so that no other MainProduct's timer
 * turns the shared banner page in the same run. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Test
    public void mainProductShowsATabOfProductsPerCategoryAndTurnsTheBanners() {
        MainProduct screen = AppDriver.openCategory(AppDriver.launchLoggedIn("9000000004"), 0);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Desserts", tabs.getTabAt(2).getText().toString());
        RecyclerView starters = AppDriver.products(screen, 0);
        assertEquals(3, starters.getAdapter().getItemCount());
        View row = starters.getChildAt(1);
        assertEquals("Paneer Tikka", AppDriver.text(row, R.id.productname));
        assertEquals("180", AppDriver.text(row, R.id.rate));
        assertEquals("Plate", AppDriver.text(row, R.id.unit));
        assertEquals(2, AppDriver.products(screen, 2).getAdapter().getItemCount());
        // Paneer Tikka's image, named by ShopStub from its item code 102, is fetched once its row
        // is shown.
        AppDriver.waitFor(() -> AppDriver.requests().contains("/images/p102.png"));

        ViewPager banners = (ViewPager) screen.findViewById(R.id.sliderViewPager);
        AppDriver.waitFor(() -> banners.getAdapter() != null);
        assertEquals(3, banners.getAdapter().getCount());
        // With three pages, the pager steps to 1, then 2, then wraps back to 0 by itself; each
        // wait covers one turn.
        AppDriver.waitFor(() -> banners.getCurrentItem() == 1);
        AppDriver.waitFor(() -> banners.getCurrentItem() == 2);
        AppDriver.waitFor(() -> banners.getCurrentItem() == 0);
        assertTrue(AppDriver.requests().contains("/images/banner1.png"));

        screen.onBackPressed();
        assertTrue(AppDriver.follow(screen) instanceof MainCategory);
        // Going back sets the MainProduct preference to "No", as emptying the cart on checkout
        // also does.
        assertEquals("No", AppDriver.prefs().getString("MainProduct", ""));
    }
}
