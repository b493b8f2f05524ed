/*
 * Screen that shows the customer's order history in a single-column RecyclerView. onCreate opens
 * the shared database, reads the shop id and customer phone from preferences and empties the order
 * table. When a network is connected it starts OrderHistoryTask, which fills the table and calls
 * loadOrders; loadOrders copies the rows into five parallel lists and installs a fresh
 * OrderListAdapter. buildQuery is shared with the task to encode its POST body, and onStart and
 * onStop open and close the same database instance.
 */
package com.dralatia.splashrestaurant;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralatia.splashrestaurant.data.AppPreferences;
import com.dralatia.splashrestaurant.data.RestaurantDatabase;
import com.dralatia.splashrestaurant.data.SplashDatabaseHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderListActivity extends android.support.v7.app.AppCompatActivity {
    final int typeOne = 1;
    final int typeOneAlt;
    final int typeTwo = 2;
    final int typeThree = 3;
    final int typeFour = 4;
    Context context;
    Button actionButton;
    Button secondButton;
    Button thirdButton;
    EditText nameInput;
    EditText searchInput;
    EditText phoneInput;
    String shopId;
    String customerPhone;
    String customerName;
    String shopName;
    String shopLocation;
    String shopCity;
    String shopPincode;
    String address;
    String shopPhone;
    String email;
    String tag = "ITEMFragment";
    ImageView logoView;
    Bitmap logoBitmap;
    private Uri imageUri;
    public static byte[] imageBytes;
    private RecyclerView.Adapter adapter;
    /**
     * These five lists run in parallel: index i of each describes the same order, and
     * OrderListAdapter and OrderDetailsClickListener rely on that.
     */
    ArrayList orderIds;
    ArrayList orderDetails;
    ArrayList itemsSummaries;
    ArrayList orderDates;
    ArrayList orderStatuses;
    RecyclerView recyclerView;
    private ProgressDialog progressDialog;

    public static LinearLayoutManager layoutManager;

    private Bitmap placeholderBitmap = null;

    {
        this.typeOneAlt = typeOne;
    }

    public OrderListActivity() {
    }

    /**
     * Replaces all five lists and the adapter on every call instead of updating them, so the
     * screen shows exactly the current table contents; an empty table gives an empty list.
     */
    final void loadOrders() {
        AppPreferences.database.open();
        orderIds = new ArrayList();
        itemsSummaries = new ArrayList();
        orderDetails = new ArrayList();
        orderDates = new ArrayList();
        orderStatuses = new ArrayList();
        Cursor cursor = AppPreferences.database.getOrderTable();
        if (cursor.moveToFirst()) {
            do {
                String orderId = cursor.getString(cursor.getColumnIndexOrThrow(SplashDatabaseHelper.COLUMN_ORDER_ID));
                String customerDetails = cursor.getString(cursor.getColumnIndexOrThrow(SplashDatabaseHelper.COLUMN_CUSTOMER_DETAILS));
                String orderDetail = cursor.getString(cursor.getColumnIndexOrThrow(SplashDatabaseHelper.COLUMN_ORDER_DETAILS));
                String orderDate = cursor.getString(cursor.getColumnIndexOrThrow(SplashDatabaseHelper.COLUMN_DATE));
                String orderStatus = cursor.getString(cursor.getColumnIndexOrThrow(SplashDatabaseHelper.COLUMN_ORDER_STATUS));
                orderIds.add(orderId);
                // Customer details go into itemsSummaries, whose text the adapter and the details
                // dialog read as address, rate and item count.
                itemsSummaries.add(customerDetails);
                orderDetails.add(orderDetail);
                orderDates.add(orderDate);
                orderStatuses.add(orderStatus);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // A GridLayoutManager with span count 1 lays the cards out in one column.
        layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new OrderListAdapter(context, orderIds, itemsSummaries, orderDetails, orderDates, orderStatuses);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins the entries as key=value pairs separated by &, with each side URL-encoded as UTF-8.
     * For example, Shop_id 1 and customer_id 98 76 give Shop_id=1&customer_id=98+76, in whichever
     * order the HashMap iterates. Keys and values must be non-null Strings.
     */
    public String buildQuery(HashMap params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Object element : params.entrySet()) {
            Map.Entry pair = (Map.Entry) element;
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode((String) pair.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode((String) pair.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    public boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivity = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check has to
        // come first.
        return connectivity.getActiveNetworkInfo() != null
                && connectivity.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetails);
        context = this;
        AppPreferences.database = new RestaurantDatabase(context);
        AppPreferences.database.open();
        AppPreferences.dbHelper = new SplashDatabaseHelper(context);
        AppPreferences.preferences = context.getSharedPreferences(
                "Preference", MODE_PRIVATE);
        shopId = AppPreferences.preferences.getString("Shopid", "");
        customerPhone = AppPreferences.preferences.getString("strphone", "");
        // Old orders are deleted before the fetch so rows from an earlier visit are not shown
        // twice. Without a network the table stays empty and loadOrders is never called.
        AppPreferences.database.removeOrders();
        if (isNetworkAvailable(context)) {
            new OrderHistoryTask(this).execute();
        } else {
            Toast.makeText(context, "No Network Connection", Toast.LENGTH_SHORT).show();
        }
        // recyclerView is assigned after the task starts, yet before loadOrders can use it,
        // because onPostExecute runs on the main thread only after onCreate has returned.
        recyclerView = (RecyclerView) findViewById(R.id.myitem);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 10, true));
    }

    @Override
    public void onStart() {
        super.onStart();
        AppPreferences.database.open();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the open in onStart, so the database is closed while the screen is not
        // visible.
        AppPreferences.database.close();
    }
}
