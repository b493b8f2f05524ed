/*
 * Lists the user's past orders in a one-column grid. onCreate creates and opens the shared
 * database and reads the saved phone from preferences. When a network is connected it starts
 * OrderLoadTask with this activity. setupList builds an OrderAdapter over the parallel lists
 * orderIds, totalRates, dates, times and statuses, so these must be filled to equal length before
 * it runs.
 */
package com.dralatia.splashrestaurant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dralatia.splashrestaurant.adapter.OrderAdapter;
import com.dralatia.splashrestaurant.data.AppPreferences;
import com.dralatia.splashrestaurant.data.SplashDatabaseHelper;
import com.dralatia.splashrestaurant.data.RestaurantDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetails extends android.support.v7.app.AppCompatActivity {

    private RecyclerView.Adapter adapter;
    /**
     * Static and replaced each time onCreate or setupList runs.
     */
    public static LinearLayoutManager layoutManager;
    Context context;
    String statusFilter;
    RecyclerView orderList;
    HashMap params= new HashMap();
    String phone="";
    List pendingItems= new ArrayList();
    /**
     * Parallel lists: index i in orderIds, totalRates, dates, times and statuses describes one
     * order.
     */
    ArrayList totalRates = new ArrayList<>();
    ArrayList statuses = new ArrayList<>();
    ArrayList orderIds = new ArrayList<>();
    ArrayList totalQuantities = new ArrayList<>();
    ArrayList dates = new ArrayList<>();
    ArrayList times = new ArrayList<>();

    public boolean isNetworkAvailable(Context cont) {
        ConnectivityManager manager = (ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Creates a new layout manager and a new adapter instead of updating the old ones, so calling
     * it again after new data arrives replaces the whole list.
     */
    public void setupList(){
        layoutManager = new GridLayoutManager(context, 1);
        orderList.setLayoutManager(layoutManager);
        orderList.setHasFixedSize(true);
        adapter = new OrderAdapter(context,orderIds,totalRates,dates,times,statuses);
        orderList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetails);
        context = this;
        // Replaces the shared AppPreferences.database with a new instance tied to this activity.
        AppPreferences.database=new RestaurantDatabase(context);
        AppPreferences.database.open();
        AppPreferences.dbHelper = new SplashDatabaseHelper(context);
        orderList= (RecyclerView)findViewById(R.id.myitem);
        // The first argument, 1, matches the single-span layout managers used for this list.
        orderList.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // Empty string when no profile has been saved.
        phone= AppPreferences.preferences.getString("strphone", "");
        layoutManager = new GridLayoutManager(context, 1);
        orderList.setLayoutManager(layoutManager);
        orderList.setHasFixedSize(true);
        // Offline, the list gets no adapter and stays empty, with no message shown.
        if (isNetworkAvailable(context)) {
            new OrderLoadTask(this).execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
