/*
 * Click handler for the checkout screen's confirm button: it casts the fragment's context to
 * CheckoutA and asks it to load a fresh ConfirmFragment.
 */
package com.dralatia.splashrestaurant;

import android.view.View;

class CheckoutClickListener implements View.OnClickListener {
    final CheckoutFragment fragment;

    CheckoutClickListener(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((CheckoutA) fragment.context).loadFragment(new ConfirmFragment());
    }
}
