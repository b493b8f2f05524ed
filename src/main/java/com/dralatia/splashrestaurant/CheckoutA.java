/*
 * Shows the cart flow in one fragment container. onCreate puts a CheckoutFragment in it, and each
 * onCartUpdated callback swaps in a new CheckoutFragment through loadFragment.
 */
package com.dralatia.splashrestaurant;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Hosts the cart fragments: CheckoutFragment first, then ConfirmFragment and DeliveryFragment.
 */
public class CheckoutA extends android.support.v7.app.AppCompatActivity implements CartInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_host);
        // Runs even when state is being restored, so a recreated activity replaces the restored
        // fragment with a new CheckoutFragment.
        loadFragment(new CheckoutFragment());
    }

    /**
     * Replaces whatever fragment is in the container without adding to the back stack, so Back
     * leaves the activity instead of returning to the previous fragment.
     */
    public void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_main, fragment)
                .commit();
    }

    @Override
    public void onCartUpdated() {
        loadFragment(new CheckoutFragment());
    }
}
