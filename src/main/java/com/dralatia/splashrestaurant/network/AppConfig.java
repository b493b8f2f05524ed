/*
 * Subclass of AppPreferences whose constructor only passes the context up. It adds a static
 * authToken string shared by every reader.
 */
package com.dralatia.splashrestaurant.network;

import android.content.Context;

import com.dralatia.splashrestaurant.data.AppPreferences;

/**
 * Binds the shared preferences like AppPreferences, and holds the path that ProductSlideAdapter
 * puts between "http://" and each slide's image.
 */
public class AppConfig extends AppPreferences {

    public static String authToken = "";

    public AppConfig(Context context) {
        super(context);
    }
}
