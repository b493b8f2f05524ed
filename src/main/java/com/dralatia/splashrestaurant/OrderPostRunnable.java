/*
 * Posts customer details for shop 1 as a URL-encoded form to a remote endpoint.
 * ConfirmFragment.postTokenToServer runs it on a background thread. The response is not inspected;
 * an IOException from the call is printed and the thread ends.
 */
package com.dralatia.splashrestaurant;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;

class OrderPostRunnable implements Runnable {
    final ConfirmFragment fragment;

    OrderPostRunnable(ConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        OkHttpClient client = new OkHttpClient();
        // The values are read from the ConfirmFragment when run executes, not when the runnable is
        // built; Cus_Address is always sent empty.
        RequestBody requestBody = new FormBody.Builder()
                .add("Shop_Id", "1")
                .add("Cus_Name", fragment.customerName)
                .add("Cus_Mobile", fragment.customerMobile)
                .add("Cus_Address", "")
                .add("Cus_Password", fragment.customerPassword)
                .add("Token_Id", fragment.tokenId)
                .build();
        Request request = new Request.Builder()
                .url("https://api.example/RestaurantFiles/Fcm.php")
                .post(requestBody)
                .build();
        try {
            client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
