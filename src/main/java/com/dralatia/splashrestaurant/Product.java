/*
 * Holds one customer or order record as public string fields. One of two constructors fills it,
 * each setting a different subset, and any field a constructor does not set stays null.
 */
package com.dralatia.splashrestaurant;

public class Product {
    public String id;
    public String name;
    public String phone;
    public String address;
    public String quantity;
    public String total;
    public String rate;
    public String token;
    public String email;
    public String password;
    public String city;
    public String pinCode;
    public String status;

    /**
     * Sets the order fields, leaving phone, email, city, pinCode and status null. The parameter
     * order differs from the field order: quantity comes before address, and rate before total.
     */
    public Product(String id, String name, String quantity, String address, String rate, String total, String token, String password) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.address = address;
        this.rate = rate;
        this.total = total;
        this.token = token;
        this.password = password;


    }

    /**
     * Sets the customer fields, leaving quantity, rate, total and token null.
     */
    public Product(String id, String name, String phone, String email, String address, String password, String city, String pincode, String status) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.password = password;
        this.city = city;
        this.pinCode = pincode;
        this.status = status;
    }
}
