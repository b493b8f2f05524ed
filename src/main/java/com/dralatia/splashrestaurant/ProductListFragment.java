/*
 * Shows one category's products in a single-column list. newInstance puts the category id and name
 * into the arguments. onViewCreated reads the id back, loads that category's rows from the shared
 * database and turns each row into a Product. Each added product rebuilds the adapter over the
 * whole list, and a null or empty result swaps the list for a message view. Along the way it
 * points the static AppPreferences.preferences at the Preference file, which the other screens
 * read.
 */
package com.dralatia.splashrestaurant;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.dralatia.splashrestaurant.network.AppConfig;
import com.dralatia.splashrestaurant.adapter.ProductAdapter;

public class ProductListFragment extends Fragment {

    String categoryId;
    AppConfig dataHelper;
    boolean isLoading;

    com.dralatia.splashrestaurant.data.AppPreferences preferences;

    RecyclerView recyclerView;
    TextView emptyView;
    /**
     * Raw list handed to every adapter built in addProduct; it only grows.
     */
    List products = new ArrayList();

    Context context;

    private RecyclerView.Adapter listAdapter;

    GridLayoutManager layoutManager;
    SearchView searchView;

    /**
     * Only categoryId is read back in this class; categoryName travels in the arguments.
     */
    public static ProductListFragment newInstance(int categoryId, String categoryName) {
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        args.putString("categoryName", categoryName);
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call writes the Send flag and sets a new ProductAdapter over the full list, so loading
     * n rows builds n adapters and the last one shows all of them; the size check always passes
     * after the add.
     */
    private void addProduct(Product product) {
        products.add(product);
        if (products.size() >= 1) {

            SharedPreferences.Editor storeEditor = com.dralatia.splashrestaurant.data.AppPreferences.preferences.edit();
            storeEditor.putString("Send", "Yes");
            storeEditor.apply();
            ProductAdapter adapter = new ProductAdapter(products, context);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataHelper = new AppConfig(getActivity());
        // Keeps the soft keyboard hidden when the window opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Sets the static that every class reading AppPreferences.preferences uses; onViewCreated
        // sets it again from the activity context.
        com.dralatia.splashrestaurant.data.AppPreferences.preferences = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_main_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dataHelper = new AppConfig(getActivity());
        context = getActivity();
        com.dralatia.splashrestaurant.data.AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // This preference value is replaced by the fragment argument further down.
        categoryId = com.dralatia.splashrestaurant.data.AppPreferences.preferences.getString("Category", "");
        //Instanitaing Recycle View with ID
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_list_rv);
        emptyView = (TextView) view.findViewById(R.id.noData);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        //Setting Grid View Offset
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 10, true));

        //Initializing Layout Manager to GridLayout
        layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        isLoading = false;
        //Getting Category Id from the fragment arguments
        categoryId = String.valueOf(getArguments().getInt("categoryId"));

        //Getting Order details Based on category
        com.dralatia.splashrestaurant.data.AppPreferences.database.open();
        // open is called before querying, as the checkout listeners also do.
        Cursor cursor = com.dralatia.splashrestaurant.data.AppPreferences.database.getProductsByCategory(categoryId);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Rows are read in order with moveToNext, one Product per row.
            for (int i = 0; i < cursor.getCount(); i++) {
                // Column values map by position to the Product constructor: id, name, image, rate,
                // unit name, unit id, quantity, description.
                Product product = new Product(cursor.getString(cursor.getColumnIndex("Product_id")),
                        cursor.getString(cursor.getColumnIndex("Product_name")), cursor.getString(cursor.getColumnIndex("product_image")), cursor.getString(cursor.getColumnIndex("product_rate")),
                        cursor.getString(cursor.getColumnIndex("unitname")), cursor.getString(cursor.getColumnIndex("unitid")), cursor.getString(cursor.getColumnIndex("prd_quantity")), cursor.getString(cursor.getColumnIndex("product_desc")));
                addProduct(product);
                cursor.moveToNext();
            }
        }
        else {
            // A null cursor and a cursor with zero rows both end here with the same error text.
            emptyView.setGravity(Gravity.NO_GRAVITY);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("Internet Error..Please Try again Later");
        }
        // Closed after all rows have been copied into Product objects.
        if (cursor != null) {
            cursor.close();
        }
    }


}
