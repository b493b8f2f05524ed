/*
 * Shows the product browsing screen: a timed image slider above a tabbed pager with one page per
 * category, plus a cart badge in the action bar. onCreate loads category names and ids from the
 * local database into parallel lists. Only when a network is connected does it start
 * FlipperImageTask and build the category pager. The slider depends on the static currentPage and
 * NUM_PAGES, which SlideRunnable reads and advances through a Timer whose task posts to a
 * main-thread Handler. Leaving with back stores a flag in shared preferences and returns to
 * MainCategory.
 */
package com.dralatia.splashrestaurant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dralatia.splashrestaurant.data.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class MainProduct extends android.support.v7.app.AppCompatActivity {
    Context context;
    ViewPager sliderPager;
    ViewPager categoryPager;
    ArrayList categoryNames = new ArrayList();
    String defaultTabTitle;
    private com.dralatia.splashrestaurant.b.ResponseCallback myresult;
    /**
     * Static and assigned in onCreateOptionsMenu, so it stays null until the action bar menu has
     * been created.
     */
    public static TextView counterView;
    public static LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    RecyclerView prod;
    ArrayList afterAdd;
    ArrayList afterRemove;
    Timer timer;
    TabLayout tabLayout;
    Button check;
    /**
     * Index of the slide now shown, shared with SlideRunnable; being static, it carries over
     * between instances of this activity.
     */
    static int currentPage;
    int cartCount = 0;
    /**
     * Status value passed to getCategoriesByStatus to choose which categories become tabs.
     */
    String defaultCat = "1";
    int catId;
    /**
     * Parallel to categoryNames: index i in both lists describes the same category, in cursor
     * order.
     */
    ArrayList categoryIds = new ArrayList();

    /**
     * Slide count set by loadSlider; SlideRunnable wraps currentPage back to 0 when it reaches
     * this value.
     */
    static int NUM_PAGES = 0;
    ArrayList sliderUrls = new ArrayList();
    private ArrayList slideItems = new ArrayList();

    /**
     * Binds the URLs to the slider pager and starts a Timer that turns one page every 3000 ms
     * after a first 3000 ms delay. The Timer thread must not touch views, so SlideTimerTask only
     * posts SlideRunnable to the Handler created here. That Handler binds to the calling thread's
     * looper, so this method must run on the main thread. Storing the Timer in the timer field
     * lets onDestroy cancel it.
     */
    final void loadSlider() {

        // Appends instead of replacing, so a second call shows every slide twice.
        for (int i = 0; i < sliderUrls.size(); i++)
            slideItems.add(sliderUrls.get(i));
        sliderPager = (ViewPager) findViewById(R.id.sliderViewPager);
        sliderPager.setAdapter(new com.dralatia.splashrestaurant.adapter.ImageSlideAdapter(MainProduct.this, slideItems));
        try {
            sliderPager.setPageTransformer(true, com.eftimoff.viewpagertransformers.AccordionTransformer.class.newInstance());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // With zero URLs, SlideRunnable's increment gives 1, which is at least 0, so the index
        // resets to 0 on every tick.
        NUM_PAGES = sliderUrls.size();

        // For Timer
        final Handler handler = new Handler();
        final Runnable Update = new SlideRunnable(this);

        Timer swipeTimer = new Timer();
        swipeTimer.schedule(new SlideTimerTask(this, handler, Update), 3000, 3000);
        timer = swipeTimer;
    }

    /**
     * Chooses the starting page from the stored catid preference, which is 1-based: catid "3"
     * opens page index 2. The offscreen limit equals the category count, so every category page is
     * kept once built. Tab wiring is posted to the tab layout so it runs on a later pass of the
     * main thread's message loop, after the adapter is set.
     */
    private void setupViewPager() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        String itemcat = AppPreferences.preferences.getString("catid", "");
        int pdId = (Integer.parseInt(itemcat))-1;
        categoryPager.setAdapter(new ProductPagerAdapter(MainProduct.this,getSupportFragmentManager()));
        categoryPager.setCurrentItem(pdId);
        categoryPager.setOffscreenPageLimit(categoryNames.size());
        tabLayout.post(new TabSetupRunnable(this));
    }

    /**
     * Joins the entries as URL-encoded key=value pairs separated by '&', with no leading '&'; for
     * example a value "x y" under key "a" gives "a=x+y". Pair order follows HashMap iteration.
     * Keys and values must be Strings, or the casts throw ClassCastException. An empty map gives
     * an empty string.
     */
    public String buildQuery(HashMap params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Object map : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode((String) ((Map.Entry) map).getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode((String) ((Map.Entry) map).getValue(), "UTF-8"));
        }

        return result.toString();
    }

    public boolean isNetworkAvailable(Context cont) {
        ConnectivityManager manager = (ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        // Checking for null first means that when there is no active network the method returns
        // false instead of failing on isConnected.
        if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    public Parcelable saveState() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so this activity is not finished here. Instead it records
        // MainProduct as "No" in shared preferences and starts MainCategory.
        Intent i = new Intent(context, MainCategory.class);
        SharedPreferences.Editor editor = AppPreferences.preferences.edit();
        editor.putString("MainProduct", "No");
        editor.apply();
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the slider Timer so its thread no longer posts page changes; timer is still null
        // if loadSlider never ran.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before setContentView so that the drawee views in the layout
        // can be inflated.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
        setContentView(R.layout.main);
        context = this;
        // Sets the shared preferences handle in AppPreferences before setupViewPager reads catid
        // from it.
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        sliderPager = (ViewPager) findViewById(R.id.sliderViewPager);
        categoryPager = (ViewPager) findViewById(R.id.viewpager);
        check = (Button) findViewById(R.id.check);
        // AppPreferences.database must already exist, as Splash creates it; here it is only
        // opened.
        AppPreferences.database.open();
        Cursor c = AppPreferences.database.getCategoriesByStatus(defaultCat);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            // Walks every row in cursor order; catId ends up holding the last row's id.
            while (!c.isAfterLast()) {
                String categoryName = c.getString(c.getColumnIndex("cat_name"));
                catId = Integer.parseInt(c.getString(c.getColumnIndex("category_id")));
                categoryNames.add(categoryName);
                categoryIds.add(catId);
                c.moveToNext();
            }
        } else {
        Toast.makeText(context, "No Data", Toast.LENGTH_SHORT).show();
        }
        if (c != null) {
            c.close();
        }
        // Offline, neither the slider task nor the category pager is set up, so the screen shows
        // only the toast.
        if (isNetworkAvailable(context)) {
            new FlipperImageTask(this).execute();
            setupViewPager();
        } else {
            Toast.makeText(context, "No Network Connection", Toast.LENGTH_SHORT).show();
        }

        prod = (RecyclerView) findViewById(R.id.prod);
        check.setOnClickListener(new MainProductCheckoutListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.mainactivity, menu);
        final MenuItem menuItem = menu.findItem(R.id.badge);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // The badge's action view supplies the counter text, which is filled with the cart count
        // from the database; tapping the badge runs CartClickListener.
        counterView = (TextView) actionView.findViewById(R.id.counter);
        AppPreferences.database.open();
        counterView.setText(AppPreferences.database.getCartCount());

        actionView.setOnClickListener(new CartClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

}
