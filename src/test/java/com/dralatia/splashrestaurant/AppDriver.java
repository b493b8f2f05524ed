package com.dralatia.splashrestaurant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.dralatia.splashrestaurant.data.SplashDatabaseHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the phone for the tests and the start: starts screens the way a user reaches them and
 * runs the main looper while their background work goes on.
 */
final class AppDriver {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // Fresco.initialize reads nativeLibraryDir, which a phone sets and Robolectric leaves null.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, at most 20 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the screen that the given one asked for, or returns null when it asked for none. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static long rows(String table) {
        try (SplashDatabaseHelper helper = new SplashDatabaseHelper(app())) {
            return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
        }
    }

    /** Starts the launcher activity, lets it sync the catalogue and its 3 s pass, and follows it. */
    static Activity launch() {
        Splash splash = start(Splash.class, null);
        waitFor(() -> rows("product") > 0 && rows("location_table") > 0);
        pass(3);
        return follow(splash);
    }
}
