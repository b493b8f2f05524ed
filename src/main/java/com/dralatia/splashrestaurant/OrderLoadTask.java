/*
 * Posts the customer's phone as customer_id to the order-history endpoint on a background thread.
 * It then parses the JSON array reply on the main thread into the parallel lists of the given
 * OrderDetails and calls setupList. doInBackground returns the whole body only for HTTP 200. Any
 * other status or any exception yields null, which onPostExecute ignores, leaving the lists
 * untouched.
 */
package com.dralatia.splashrestaurant;

import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the customer's orders, by the saved phone, into OrderDetails' lists, then lists them.
 */
class OrderLoadTask extends AsyncTask<String, Integer, String> {
    final OrderDetails details;
    String url = "http://backend.example/RestaurantFiles/getOrderHistory.php";

    OrderLoadTask(OrderDetails details) {
        this.details = details;
    }

    @Override
    protected String doInBackground(String... args) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            OutputStream out = connection.getOutputStream();
            // Shop_id is fixed at 1 and only the phone is URL-encoded, so the body reads
            // Shop_id=1&customer_id= followed by the encoded phone.
            out.write(("Shop_id=1&customer_id=" + URLEncoder.encode(details.phone, "UTF-8")).getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // stream as one token.
                return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the connection is released before returning.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Each order's Customer_detail reads "address,total.count" and its Date "yyyy-MM-dd time".
     */
    @Override
    protected void onPostExecute(String response) {
        if (response == null) {
            return;
        }
        try {
            JSONArray orders = new JSONArray(response);
            // Appends to the lists without clearing them. Each order adds one entry to all five
            // lists, so their indices stay aligned.
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                String customerDetail = order.getString("Customer_detail");
                // Example: Customer_detail "addr,240.3" gives total "240.3" here, and "240" below,
                // the part before its last dot.
                String total = customerDetail.substring(customerDetail.lastIndexOf(",") + 1);
                String date = order.getString("Date");
                details.orderIds.add(String.valueOf(order.getInt("Order_id")));
                details.totalRates.add(total.substring(0, total.lastIndexOf(".")));
                // For a Date of the form "yyyy-MM-dd HH:mm", the first ten characters are the date
                // and the trimmed rest is the time.
                details.dates.add(date.substring(0, 10));
                details.times.add(date.substring(10).trim());
                details.statuses.add(String.valueOf(order.getInt("Status")));
            }
            details.setupList();
        } catch (JSONException e) {
            // A bad field ends parsing early: orders before it stay in the lists, but setupList is
            // not called.
            e.printStackTrace();
        }
    }
}
