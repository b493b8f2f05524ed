/*
 * Callback interface that declares one no-argument method, onComplete.
 */
package com.dralatia.splashrestaurant;

public interface OrderCallback {
    void onComplete();
}
