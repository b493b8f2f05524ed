/*
 * Keeps app-wide static state: one private SharedPreferences file, the key names used in it, and
 * static slots for the database helper and wrapper.
 */
package com.dralatia.splashrestaurant.data;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    public static Context context;
    public static SharedPreferences preferences;
    public static final String PREFERENCE_NAME = "Preference";

    public static final String CATEGORY_ID_KEY = "categoryId";
    public static final String CATEGORY_NAME_KEY = "categoryName";

    public static SplashDatabaseHelper dbHelper;
    public static RestaurantDatabase database;

    public AppPreferences(Context context) {
        // Each construction replaces the static context and preferences for all code that reads
        // them.
        AppPreferences.context = context;
        preferences = context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
    }
}
