/*
 * Shows the cart on the checkout screen and copies each cart row into the order table as it goes.
 * onCreateView replaces the shared database in AppPreferences, binds the views and calls
 * loadCartItems. That method reads the cart cursor, inserts a matching order item per row and
 * fills seven parallel lists for CheckoutAdapter. A missing or empty cart sends the user to
 * MainCategory instead. The confirm button hands control to CheckoutClickListener, and onAttach
 * requires a host that implements CartInteractionListener.
 */
package com.dralatia.splashrestaurant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dralatia.splashrestaurant.adapter.CheckoutAdapter;
import com.dralatia.splashrestaurant.data.AppPreferences;
import com.dralatia.splashrestaurant.data.RestaurantDatabase;
import com.dralatia.splashrestaurant.data.SplashDatabaseHelper;

import java.util.ArrayList;

public class CheckoutFragment extends Fragment {
    RecyclerView productList;
    Context context;
    String couponCode, pendingOrderId, deliveryNote;
    TextView amountText, totalText, packingChargeText;
    Button checkoutButton;
    /**
     * Seven parallel lists filled by loadCartItems: index i in each holds the same cart row's
     * value, so they stay the same length for the adapter. Nothing clears them, so each load
     * appends.
     */
    ArrayList categoryIds = new ArrayList();
    ArrayList productIds = new ArrayList();
    ArrayList productNames = new ArrayList();
    ArrayList productRates = new ArrayList();
    ArrayList quantities = new ArrayList();
    ArrayList totals = new ArrayList();
    ArrayList productImages = new ArrayList();
    private CartInteractionListener listener;
    String logTag = "CartFragment";
    /**
     * Static, so every instance shares it; each non-empty load replaces it.
     */
    public static LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    public CheckoutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkout, null);
        context = getActivity();
        getActivity().setTitle("Check Out ");
        // A new database is opened and stored in the shared AppPreferences field, replacing any
        // earlier one, which is closed first. DeliveryFragment opens and closes this same instance
        // in onStart and onStop.
        if (AppPreferences.database != null) {
            AppPreferences.database.close();
        }
        AppPreferences.database = new RestaurantDatabase(context);
        AppPreferences.database.open();
        AppPreferences.dbHelper = new SplashDatabaseHelper(context);
        amountText = (TextView) view.findViewById(R.id.amount);
        packingChargeText = (TextView) view.findViewById(R.id.paccharge);
        productList = (RecyclerView) view.findViewById(R.id.pro_list_rv);
        productList.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        // loadCartItems needs productList and the freshly opened database, so it has to follow the
        // lines above.
        loadCartItems();
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);

        view.findViewById(R.id.confirm).setOnClickListener(new CheckoutClickListener(this));
        return view;
    }

    /**
     * Reads every cart row, writes it to the order table through insertOrderItem and adds its
     * seven columns to the lists. The column names must match the cart cursor, because
     * getColumnIndex returns -1 for an unknown name and getString then fails. A cart of three rows
     * gives three order items and three entries in each list.
     */
    public void loadCartItems() {
        Cursor cursor = AppPreferences.database.getCartItems();
        // Called once, before the loop, so it does not touch any of the order items inserted
        // below.
        AppPreferences.database.clearOrders();
        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String categoryId = cursor.getString(cursor.getColumnIndex("category_id"));
                String productId = cursor.getString(cursor.getColumnIndex("Product_id"));
                String productName = cursor.getString(cursor.getColumnIndex("Product_name"));
                String productRate = cursor.getString(cursor.getColumnIndex("product_rate"));
                String quantity = cursor.getString(cursor.getColumnIndex("prd_quantity"));
                String total = cursor.getString(cursor.getColumnIndex("Total_rate"));
                String productImage = cursor.getString(cursor.getColumnIndex("product_image"));
                AppPreferences.database.open();
                AppPreferences.database.insertOrderItem(
                        categoryId,
                        productId,
                        productName,
                        productRate,
                        quantity,
                        total,
                        "1",
                        productImage);
                categoryIds.add(categoryId);
                productIds.add(productId);
                productNames.add(productName);
                productRates.add(productRate);
                quantities.add(quantity);
                totals.add(total);
                productImages.add(productImage);
                cursor.moveToNext();
            }
            // Set up only when at least one row was read; a GridLayoutManager with span 1 lays the
            // items out in a single column.
            layoutManager = new GridLayoutManager(context, 1);
            productList.setLayoutManager(layoutManager);
            productList.setHasFixedSize(true);
            adapter = new CheckoutAdapter(context, categoryIds, productIds, productNames, productRates, quantities, totals, productImages);
            productList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty cursor means there is nothing to check out: MainProduct is set to No
            // and MainCategory is started. onCreateView assigns AppPreferences.preferences only
            // after this method returns, so this branch relies on a value set earlier.
            Intent locinternet = new Intent(context, MainCategory.class);
            SharedPreferences.Editor editor = AppPreferences.preferences.edit();
            editor.putString("MainProduct", "No");
            editor.apply();
            context.startActivity(locinternet);
        }
        // Closed on both branches once the rows are copied; the lists keep their own strings.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Throws RuntimeException when the host activity does not implement CartInteractionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CartInteractionListener) {
            listener = (CartInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAccListFragInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
