/*
 * Declares the single callback through which HttpRequestTask returns response bodies.
 */
package com.dralatia.splashrestaurant.b;

public interface ResponseCallback {
    void onResponse(String response);
}
