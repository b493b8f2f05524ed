/*
 * Drives the app under Robolectric for the tests. It starts activities from intents as the system
 * would, follows the intent a screen asked for, and pumps the main looper while background threads
 * finish. launch is the usual entry: it waits for the launcher activity's catalogue sync and its
 * three-second delay, then follows it. The other helpers type, tap, read views, count table rows
 * and read the request log. All state lives in the Robolectric application, its shared preferences
 * and its database, so tests set preferences before launching.
 */
package com.dralatia.splashrestaurant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatia.splashrestaurant.data.SplashDatabaseHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the phone for the tests and the start: starts screens the way a user reaches them and
 * runs the main looper while their background work goes on.
 */
final class AppDriver {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Same file name and mode the app uses, so values written here are what the screens read.
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("Preference", Context.MODE_PRIVATE);
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // Fresco.initialize reads nativeLibraryDir, which a phone sets and Robolectric leaves null.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // onCreate work has already run on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, at most 20 s. */
    static void waitFor(BooleanSupplier condition) {
        // Example: a condition that becomes true after the third idle returns after about 100 ms
        // of sleeps, while one that never holds throws after 20000 ms.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idles first, so results that background threads posted are handled before the
            // condition is checked.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives background threads time to progress between idles.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void pass(int seconds) {
        // Advances the looper's clock, running tasks posted with delays of up to that many
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the screen an intent names. */
    static Activity start(Intent intent) {
        try {
            // Loads the class the component names; an unknown name fails the test.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one asked for, or returns null when it asked for none. */
    static Activity follow(Activity from) {
        // Consumes the recorded intent, so a second follow of the same screen sees the next one or
        // null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    static Splash startFromLauncher() {
        // The cast assumes the manifest's launcher activity is Splash.
        return (Splash) start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    static long rows(String table) {
        // Counts through its own helper, which try-with-resources closes after the query.
        try (SplashDatabaseHelper helper = new SplashDatabaseHelper(app())) {
            return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
        }
    }

    /** Starts the launcher activity, lets it sync the catalogue and its 3 s pass, and follows it. */
    static Activity launch() {
        Splash splash = startFromLauncher();
        // Rows in both tables show the sync has finished, and only then is the delay run.
        waitFor(() -> rows("product") > 0 && rows("location_table") > 0);
        pass(3);
        return follow(splash);
    }

    /** A ten-digit phone number no other test uses, so that the shop's orders stay apart. */
    static String newPhone() {
        // Nine digits from the clock, zero-padded after a leading 9: a remainder of 42 gives
        // 9000000042, and 123456789 gives 9123456789.
        return String.format("9%09d", System.nanoTime() % 1000000000L);
    }

    /** Logs in as a registered customer, then launches the app; it opens MainCategory. */
    static MainCategory launchLoggedIn(String phone) {
        registered(phone);
        // commit writes synchronously, so the flag is stored before the launch begins.
        prefs().edit().putString("Login", "Yes").commit();
        return (MainCategory) launch();
    }

    /** Saves the details Register stores for a customer, with email and password to log in with. */
    static void registered(String phone) {
        // Uses commit, not apply, so the values are written before the next screen starts.
        prefs().edit().putString("strname", "Asha").putString("strphone", phone)
                .putString("strmail", "asha@mail.example").putString("Passwordlogin", "secret").commit();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void tap(View view) {
        // performClick runs the listener synchronously, and idle then runs whatever it posted to
        // the main looper.
        view.performClick();
        idle();
    }

    /** Runs what is due on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Only the latest toast's text, or null if none was shown; earlier toasts are not checked.
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the stand-ins were asked, a request a line: its path, a space, its form body. */
    static String requests() {
        try {
            // The path is relative to the working directory. Each line is a request path, a space
            // and its form body, which callers match with contains.
            return new String(Files.readAllBytes(Path.of("target/stubs/requests.log")), "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The category list, once MainCategory has listed the shop's three categories. */
    static RecyclerView categories(MainCategory hub) {
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.list_item);
        // Both checks are needed: the adapter is set only when the reply is handled, and the rows
        // appear only once the list has laid them out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        return list;
    }

    /** Opens MainProduct the way a user does: a tap on the category's picture. */
    static MainProduct openCategory(MainCategory hub, int position) {
        // Tapping the row's R.id.ss view is what opens the product screen, and its intent is
        // followed at once.
        tap(categories(hub).getChildAt(position).findViewById(R.id.ss));
        return (MainProduct) follow(hub);
    }

    /** The product list of one tab, once it shows its rows. */
    static RecyclerView products(MainProduct screen, int tab) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        // The cast assumes every tab is a ProductListFragment. The wait ends once its list has
        // laid out a row.
        ProductListFragment fragment = (ProductListFragment) pager.getAdapter().instantiateItem(pager, tab);
        waitFor(() -> fragment.recyclerView.getChildCount() > 0);
        return fragment.recyclerView;
    }

    static <V extends View> V find(View root, Class<V> type) {
        // Depth-first with the root checked first: returns the first match in child order, or null
        // when none is found.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
