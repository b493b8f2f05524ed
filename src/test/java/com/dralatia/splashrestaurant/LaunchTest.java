/*
 * Runs the splash screen through its launch paths and checks where it goes next and what it
 * stores. A fresh start syncs products and locations and opens login, and a saved login opens the
 * category hub. An offline start stores nothing, and a back press stops the move.
 */
package com.dralatia.splashrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.dralatia.splashrestaurant.data.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch and catalogue sync. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashStoresTheCatalogueAndLocationsThenOpensLogin() {
        Activity next = AppDriver.launch();
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        // The whole catalogue lands in the product table; category "2" alone holds three of these
        // eight rows.
        assertEquals(8, AppDriver.rows("product"));
        assertEquals(3, AppDriver.rows("location_table"));
        Cursor product = AppPreferences.database.getProductsByCategory("2");
        assertTrue(product.moveToFirst());
        // Columns are read by position, so these checks fix the table's column order: 1 item code,
        // 2 name, 4 price, 8 unit name, 10 image address.
        assertEquals("201", product.getString(1));
        assertEquals("Veg Biryani", product.getString(2));
        assertEquals("220", product.getString(4));
        assertEquals("999", product.getString(5));
        assertEquals("1", product.getString(6));
        assertEquals("1", product.getString(7));
        assertEquals("Plate", product.getString(8));
        assertEquals("1", product.getString(9));
        // The stored image address carries a scheme that the item image path in ShopStub's product
        // answer lacks, so it is added on the way into the table.
        assertEquals("http://backend.example/images/p201.png", product.getString(10));
        assertEquals(3, product.getCount());
    }

    @Test
    public void splashOpensMainCategoryWhenLoggedIn() {
        AppDriver.prefs().edit().putString("Login", "Yes").commit();
        Activity next = AppDriver.launch();
        assertTrue(String.valueOf(next), next instanceof MainCategory);
        assertEquals("Yes", AppDriver.prefs().getString("MainProduct", ""));
    }

    @Test
    public void splashOfflineSaysSoAndStoresNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splash splash = AppDriver.startFromLauncher();
        assertEquals("No Network Connection", AppDriver.toast());
        // Letting time pass first shows that the offline path still moves on to login but stores
        // nothing.
        AppDriver.pass(3);
        assertEquals(0, AppDriver.rows("product"));
        assertTrue(AppDriver.follow(splash) instanceof LoginActivity);
    }

    @Test
    public void backDuringTheSplashStopsTheMove() {
        Splash splash = AppDriver.startFromLauncher();
        splash.onBackPressed();
        // After the back press, the same wait that would otherwise move on ends with the splash
        // finishing and no next activity started.
        AppDriver.pass(3);
        assertTrue(splash.isFinishing());
        assertNull(AppDriver.follow(splash));
    }
}
