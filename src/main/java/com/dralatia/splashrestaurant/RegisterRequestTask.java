package com.dralatia.splashrestaurant;

import b.am;
import b.ao;
import b.bd;
import b.bk;
import b.bm;

import java.io.IOException;

class RegisterRequestTask implements Runnable {
    final Register register;

    RegisterRequestTask(Register register) {
        this.register = register;
    }

    @Override
    public void run() {

        bd client = new bd();

        String Shop_id = "1";

        //sending to server side
        am requestBody = new ao()
                .a("Shop_Id", Shop_id)
                .a("Cus_Name", register.name)
                .a("Cus_Mobile", register.mobile)
                .a("Cus_Address", register.address)
                .a("Cus_Password", register.password)
                .a("Token_Id", register.token)
                .a();

        bk request = new bm()
                .a("http://restaurant-api.example/RestaurantFiles/Fcm.php")
                .a(requestBody)
                .d();

        try {

            client.a(request).b();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
