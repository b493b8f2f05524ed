/*
 * Decides where the app goes once the splash screen ends. If the saved login value contains Yes,
 * it opens the main category screen and sets the MainProduct preference; otherwise it opens the
 * login screen.
 */
package com.dralatia.splashrestaurant;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dralatia.splashrestaurant.data.AppPreferences;

class SplashNavigator implements Runnable {
    final Splash splash;

    SplashNavigator(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.finish();
        // When an exit was requested, the splash is only finished and no screen is opened.
        if (splash.exitRequested == false) {
            splash.loginValue = AppPreferences.preferences.getString("Login", "");
            // This is a substring test, so any stored value that contains Yes counts as logged in.
            if (splash.loginValue.contains("Yes")) {
                Intent intent = new Intent(splash.context, MainCategory.class);
                splash.context.startActivity(intent);
                SharedPreferences.Editor editor = AppPreferences.preferences.edit();
                editor.putString("MainProduct", "Yes");
                editor.apply();
                splash.finish();
            } else {

                Intent intent = new Intent(splash.context, LoginActivity.class);
                splash.context.startActivity(intent);
                splash.finish();
            }
        }
    }
}
