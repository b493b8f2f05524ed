/*
 * Shows the order items for a final review before the terms step. onCreateView replaces the shared
 * database in AppPreferences and calls loadCartItems, which reads the order table into seven
 * parallel lists for ConfirmAdapter. It then writes the cart total and a derived total into the
 * amount and total views. The confirm button opens the terms dialog through TermsClickListener.
 * postTokenToServer sends customer fields on a background thread via OrderPostRunnable. onAttach
 * requires a host that implements CartInteractionListener.
 */
package com.dralatia.splashrestaurant;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatia.splashrestaurant.adapter.ConfirmAdapter;
import com.dralatia.splashrestaurant.data.AppPreferences;
import com.dralatia.splashrestaurant.data.RestaurantDatabase;
import com.dralatia.splashrestaurant.data.SplashDatabaseHelper;

import java.util.ArrayList;

public class ConfirmFragment extends Fragment {
    RecyclerView productList;
    Context context;
    String orderNote, paymentMethod, deliveryTime;
    TextView amountText, totalText, packingChargeText, taxText;
    Button checkoutButton;
    LinearLayout extraLayout;
    /**
     * OrderPostRunnable reads customerName, customerMobile, customerPassword and tokenId when it
     * builds its form body.
     */
    String storeName, storeAddress, storePhone, storeCity, customerName,
            customerPassword, customerMobile, customerAddress, tokenId;
    /**
     * Parallel lists filled by loadCartItems, one entry per order row at the same index in each;
     * nothing clears them, so a second load appends.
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
    public static LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    public ConfirmFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confrim, null);
        context = getActivity();
        getActivity().setTitle("Confirm Order");
        if (AppPreferences.database != null) {
            AppPreferences.database.close();
        }
        AppPreferences.database = new RestaurantDatabase(context);
        AppPreferences.database.open();
        AppPreferences.dbHelper = new SplashDatabaseHelper(context);
        amountText = (TextView) view.findViewById(R.id.amount);
        packingChargeText = (TextView) view.findViewById(R.id.paccharge);
        totalText = (TextView) view.findViewById(R.id.total);
        extraLayout = (LinearLayout) view.findViewById(R.id.extra);
        productList = (RecyclerView) view.findViewById(R.id.pro_list_rv);
        productList.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        loadCartItems();
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // getCartTotal runs after loadCartItems; the order items are an exact copy of the cart. If it returns
        // 250, amount shows 250 and total shows 260.
        int total = AppPreferences.database.getCartTotal();
        amountText.setText(String.valueOf(total));
        totalText.setText(String.valueOf((total + 10)));
        view.findViewById(R.id.confirm).setOnClickListener(new TermsClickListener(this));
        return view;
    }

    /**
     * Unlike the CheckoutFragment version, this only reads the order table through getAllOrders
     * and writes nothing back; each row's seven columns go into the lists by the same column
     * names.
     */
    public void loadCartItems() {
        Cursor cursor = AppPreferences.database.getAllOrders();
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
                categoryIds.add(categoryId);
                productIds.add(productId);
                productNames.add(productName);
                productRates.add(productRate);
                quantities.add(quantity);
                totals.add(total);
                productImages.add(productImage);
                cursor.moveToNext();
            }
            // The layout is set only when at least one row exists; span 1 gives a single column.
            layoutManager = new GridLayoutManager(context, 1);
            productList.setLayoutManager(layoutManager);
            productList.setHasFixedSize(true);
            adapter = new ConfirmAdapter(context, categoryIds, productIds, productNames, productRates, quantities, totals, productImages);
            productList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            Intent locinternet = new Intent(context, MainCategory.class);
            context.startActivity(locinternet);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Throws RuntimeException unless the host activity implements CartInteractionListener.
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

    /**
     * OkHttp's execute blocks on the network, and Android rejects network calls on the main
     * thread, so the request runs on a new Thread; each call starts another thread.
     */
    private void postTokenToServer() {
        new Thread(new OrderPostRunnable(this)).start();
    }
}
