/*
 * Sends a customer's registration details and token to the server as a form POST. It reads the
 * values Register's fields hold when run is called.
 */
package com.dralatia.splashrestaurant;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;

class RegisterRequestTask implements Runnable {
    final Register register;

    RegisterRequestTask(Register register) {
        this.register = register;
    }

    @Override
    public void run() {

        OkHttpClient client = new OkHttpClient();

        String Shop_id = "1";

        //sending to server side
        RequestBody requestBody = new FormBody.Builder()
                .add("Shop_Id", Shop_id)
                .add("Cus_Name", register.nameText)
                .add("Cus_Mobile", register.phoneText)
                .add("Cus_Address", register.emailText)
                .add("Cus_Password", register.passwordText)
                .add("Token_Id", register.token)
                .build();

        Request request = new Request.Builder()
                .url("http://restaurant-api.example/RestaurantFiles/Fcm.php")
                .post(requestBody)
                .build();

        try {

            // execute blocks until the server replies, so this runnable must not run on the UI
            // thread. The response is closed without being read, so the server's answer and status
            // are ignored.
            client.newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
