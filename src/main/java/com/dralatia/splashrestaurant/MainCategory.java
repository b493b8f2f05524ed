/*
 * Fetches the shop's categories with a POST built from the saved account and shop settings, merges
 * them into the local database, and lists the active ones. onCreate starts the request, and
 * onResponse, the ResponseCallback entry, does the merge. onResponse builds the CategoryAdapter
 * from the database rather than from the reply, so a failed fetch still shows what was stored
 * before. The options menu opens the orders, order tracking and profile screens, or calls
 * showLocations for a dialog of stored delivery locations. The database and preferences are the
 * static handles on AppPreferences, which the rest of the app shares.
 */
package com.dralatia.splashrestaurant;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.dralatia.splashrestaurant.adapter.CategoryAdapter;
import com.dralatia.splashrestaurant.adapter.LocationAdapter;
import com.dralatia.splashrestaurant.b.HttpRequestTask;
import com.dralatia.splashrestaurant.b.ResponseCallback;
import com.dralatia.splashrestaurant.data.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hub after login: fetches the shop's categories, stores and lists them, and leads to the
 * cart, the orders, the profile and the delivery locations.
 */
public class MainCategory extends android.support.v7.app.AppCompatActivity implements ResponseCallback {

    Context context;
    RecyclerView categoryList;
    /**
     * Raw map of form fields for HttpRequestTask, filled once in onCreate.
     */
    HashMap params = new HashMap();
    String url = "http://api.menu.example/store/Category.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincategory);
        context = this;
        // Rebinds the shared static preferences before the request fields are read from it.
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        categoryList = (RecyclerView) findViewById(R.id.list_item);
        categoryList.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.check).setOnClickListener(new MainCategoryCheckoutListener(this));

        // Each saved setting is trimmed before it is sent.
        params.put("username", AppPreferences.preferences.getString("UserName", "").trim());
        params.put("password", AppPreferences.preferences.getString("Password", "").trim());
        params.put("dbname", AppPreferences.preferences.getString("DBName", "").trim());
        params.put("BrCode", AppPreferences.preferences.getString("Domain", "").trim());
        params.put("ShopId", AppPreferences.preferences.getString("SHOP_ID", "").trim());
        params.put("operation", "view");
        // Runs on the thread pool executor, so it does not queue behind other AsyncTasks on the
        // default serial executor.
        new HttpRequestTask(context, "POST", params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Stores the categories the shop lists (null when the request failed), then lists the stored
     * ones.
     */
    @Override
    public void onResponse(String result) {
        // Opens the shared database before both the merge and the listing below. A null result
        // skips straight to the listing.
        AppPreferences.database.open();
        if (result != null) {
            try {
                JSONArray categories = new JSONObject(result).getJSONArray("Category");
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    String categoryCode = category.getString("CatCode");
                    String categoryName = category.getString("CatName");
                    // Prefixes the scheme to the reply's image value before storing it.
                    String image = "http://" + category.getString("CatImage");
                    String status = category.getString("Status");
                    // Updates or inserts by CatCode: an existing code is updated in place, so
                    // repeated fetches do not duplicate rows.
                    if (AppPreferences.database.categoryExists(categoryCode)) {
                        AppPreferences.database.updateCategory(categoryCode, categoryName, image, status);
                    } else {
                        AppPreferences.database.insertCategory(categoryCode, categoryName, image, status);
                    }
                }
            } catch (JSONException e) {
                // A malformed entry stops the loop, but the categories already merged stay stored
                // and the listing below still runs.
                e.printStackTrace();
            }
        }
        // Three parallel lists filled in cursor order, so index i in each belongs to the same
        // category row.
        ArrayList names = new ArrayList();
        ArrayList ids = new ArrayList();
        ArrayList images = new ArrayList();
        // Only categories whose stored status is "1" are listed; the others stay in the database.
        Cursor cursor = AppPreferences.database.getCategoriesByStatus("1");
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex("cat_name")));
            ids.add(cursor.getString(cursor.getColumnIndex("category_id")));
            images.add(cursor.getString(cursor.getColumnIndex("cat_image")));
        }
        cursor.close();
        categoryList.setAdapter(new CategoryAdapter(context, names, ids, images));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_my_order) {
            startActivity(new Intent(context, OrderListActivity.class));
        } else if (id == R.id.trackorder) {
            startActivity(new Intent(context, OrderDetails.class));
        } else if (id == R.id.action_my_profile) {
            startActivity(new Intent(context, MyProfile.class));
        } else if (id == R.id.action_locations) {
            showLocations();
        }
        // Returns the superclass result whichever item matched.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads every stored location name into a RecyclerView and shows it as the view of a titled
     * dialog. It lists only what is already in the database and makes no request.
     */
    void showLocations() {
        ArrayList names = new ArrayList();
        AppPreferences.database.open();
        Cursor cursor = AppPreferences.database.getAllLocations();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex("location")));
        }
        cursor.close();
        RecyclerView locationList = new RecyclerView(context);
        locationList.setLayoutManager(new LinearLayoutManager(context));
        locationList.setAdapter(new LocationAdapter(context, names));
        new AlertDialog.Builder(context).setTitle("Delivery Locations").setView(locationList).show();
    }
}
