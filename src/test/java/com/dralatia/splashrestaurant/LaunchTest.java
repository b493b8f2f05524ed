package com.dralatia.splashrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensLoginWhenNoOneIsLoggedIn() {
        Activity next = AppDriver.launch();
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
    }

    @Test
    public void splashOpensMainCategoryWhenLoggedIn() {
        AppDriver.app().getSharedPreferences("Preference", Context.MODE_PRIVATE).edit().putString("Login", "Yes").commit();
        Activity next = AppDriver.launch();
        assertTrue(String.valueOf(next), next instanceof MainCategory);
    }
}
