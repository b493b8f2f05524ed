/*
 * Start-up screen that refreshes the local product catalogue and then moves on after a fixed
 * delay. onCreate creates and opens the shared database, clears categories and products, and
 * writes shop connection settings to shared preferences. When online, it posts those settings
 * through HttpRequestTask and starts LocationLoader. The reply reaches onResponse, which parses a
 * Product array and inserts or updates one row per product. SplashNavigator is always posted for
 * 3000 ms later, whether or not the request ran or finished, so the next screen can open while
 * products are still loading.
 */
package com.dralatia.splashrestaurant;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.dralatia.splashrestaurant.data.AppPreferences;
import com.dralatia.splashrestaurant.data.SplashDatabaseHelper;
import com.dralatia.splashrestaurant.data.RestaurantDatabase;
import com.dralatia.splashrestaurant.b.HttpRequestTask;
import com.dralatia.splashrestaurant.b.ResponseCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends android.support.v7.app.AppCompatActivity implements ResponseCallback {

    private static final int DELAY_MILLIS = 3000;

    Context context;
    ProgressDialog progressDialog = null;
    String responseText;

    // Request Parameter Variables
    boolean exitRequested;
    String loginValue;
    HashMap params = new HashMap();
    /**
     * Sent as the operation request parameter.
     */
    String operation = "view";
    String shopId;
    String username;
    String password;
    String dbName;
    String domain;
    String defaultValue = "1";

    String url = "http://api.menu.example/store/Product.php";


    /**
     * Encodes params as key=value pairs joined by '&', with each side URL-encoded as UTF-8. A
     * value "a&b" therefore becomes "a%26b" and cannot split the query.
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
    /**
     * ResponseCallback entry point for the raw reply body; a null result is ignored.
     */
    @Override
    public void onResponse(String result) {
        String itemCode;
        String itemName;
        String price;
        String categoryCode;
        String itemImage;
        String unitCode;
        String unitName;
        String quantity;
        String status;

        if (result != null) {
            try {
                JSONObject response = new JSONObject(result);
                Log.e("Alex JSON", response.toString());

                // isNull is true both when the key is absent and when it holds JSON null, so
                // either case leaves the database unchanged.
                if (!response.isNull("Product")) {
                    JSONArray products = response.getJSONArray("Product");

                    for (int i = 0; i < products.length(); i++) {
                        JSONObject product = products.getJSONObject(i);

                        // getString throws JSONException for any missing field. That stops the
                        // loop at this product, so earlier products stay stored and later ones are
                        // skipped.
                        itemCode = product.getString("ItemCode");
                        itemName = product.getString("ItemName");
                        categoryCode = product.getString("CatCode");
                        price = product.getString("Price");
                        itemImage = product.getString("ItemImage1");
                        status = product.getString("Status");
                        quantity= product.getString("Quantity");
                        unitCode= product.getString("UnitCode");
                        unitName=product.getString("UnitName");

                        // Every product is stored with the order code "999".
                        String order_Code = "999";
                        domain = AppPreferences.preferences.getString("Domain", "").trim();
                        // The prefix is added before storing, so rows hold the full image address.
                        itemImage = "http://" + itemImage;
                        // Add to Database
                        AppPreferences.database.open();
                        // Matches on item code and price together: an existing row with the same
                        // code but a different price takes the insert branch.
                        if (AppPreferences.database.productExists(itemCode,price)) {
                            AppPreferences.database.updateProduct(itemCode, itemName, categoryCode, price, order_Code, itemImage,status,unitCode,unitName,quantity);
                        } else {
                            AppPreferences.database.insertProduct(itemCode, itemName, categoryCode, price, order_Code, itemImage,status,unitCode,unitName,quantity);
                        }
                    }
                }
            } catch (JSONException excep) {
                excep.printStackTrace();
            }
        }
    }

    public boolean isNetworkAvailable(Context cont) {
        ConnectivityManager manager = (ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    @Override
    public void onBackPressed() {
        exitRequested = true;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        context = this;
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Creates the database and helper instances that other screens share through
        // AppPreferences.
        AppPreferences.database = new RestaurantDatabase(context);
        AppPreferences.database.open();
        AppPreferences.dbHelper = new SplashDatabaseHelper(context);

        AppPreferences.database.open();
        // Categories and products are wiped on every launch, so any rows come only from loads
        // started on this launch; offline, the tables stay empty.
        AppPreferences.database.clearCategories();
        AppPreferences.database.clearProducts();

        SharedPreferences.Editor editora = AppPreferences.preferences.edit();
        // MainProduct.onBackPressed later sets this key to "No".
        editora.putString("MainProduct", "Yes");

        editora.putString("SHOP_ID", "YOUR_SHOP_ID");
        editora.putString("DBName", "MenuDb");
        editora.putString("UserName", "shopuser");
        editora.putString("Password", "YOUR_PASSWORD");
        editora.putString("Domain", "shop.menu.example");
        // apply updates the in-memory preferences at once, so the reads just below already see
        // these values.
        editora.apply();

        shopId = AppPreferences.preferences.getString("SHOP_ID", "").trim();
        username = AppPreferences.preferences.getString("UserName", "").trim();
        password = AppPreferences.preferences.getString("Password", "").trim();
        dbName = AppPreferences.preferences.getString("DBName", "").trim();
        domain = AppPreferences.preferences.getString("Domain", "").trim();

        if (isNetworkAvailable(context)) {
            params.put("username", username);
            params.put("password", password);
            params.put("dbname", dbName);
            params.put("BrCode", domain);
            params.put("ShopId", shopId);
            params.put("operation", operation);
            HttpRequestTask requestTask = new HttpRequestTask(context, "POST", params);
            // Uses the thread pool executor so the request can run alongside LocationLoader
            // instead of waiting behind it on the serial executor that plain execute uses.
            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
            new LocationLoader(this).execute();
        } else {
            Toast.makeText(context, "No Network Connection", Toast.LENGTH_SHORT).show();
        }
        // Posted whatever the network state, so navigation always happens after DELAY_MILLIS even
        // when nothing was loaded.
        new Handler().postDelayed(new SplashNavigator(this), DELAY_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
