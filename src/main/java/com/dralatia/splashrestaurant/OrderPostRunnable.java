package com.dralatia.splashrestaurant;

import b.am;
import b.ao;
import b.bd;
import b.bk;
import b.bm;

import java.io.IOException;

/**
 * Sends the shop id, customer fields and token to the Fcm.php URL. Shop_Id is fixed at "1" and
 * Cus_Address is always sent empty.
 */
class OrderPostRunnable implements Runnable {
    final ConfirmFragment fragment;

    OrderPostRunnable(ConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        bd client = new bd();
        am requestBody = new ao()
                .a("Shop_Id", "1")
                .a("Cus_Name", fragment.customerName)
                .a("Cus_Mobile", fragment.customerMobile)
                .a("Cus_Address", "")
                .a("Cus_Password", fragment.customerPassword)
                .a("Token_Id", fragment.tokenId)
                .a();
        bk request = new bm()
                .a("https://api.example/RestaurantFiles/Fcm.php")
                .a(requestBody)
                .d();
        // An IOException is only printed and the response is never read, so the caller cannot tell
        // success from failure.
        try {
            client.a(request).b();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
