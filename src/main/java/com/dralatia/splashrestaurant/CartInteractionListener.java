/*
 * Callback with one method that hosts of the checkout fragments must implement.
 */
package com.dralatia.splashrestaurant;

/**
 * CheckoutFragment and ConfirmFragment refuse to attach to an activity that lacks this.
 */
public interface CartInteractionListener {
    public void onCartUpdated();
}
