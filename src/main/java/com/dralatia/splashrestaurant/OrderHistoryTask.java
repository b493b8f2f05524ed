/*
 * Downloads the current customer's order history and stores it in the local order table for
 * OrderListActivity. doInBackground runs fetchOrderHistory, which POSTs Shop_id and the customer
 * phone as customer_id and keeps the raw reply in the response field. onPostExecute hands over to
 * parseOrderHistory on the main thread, which inserts each order through AppPreferences.database
 * and then has the activity rebuild its list with loadOrders. The activity empties the table
 * before starting this task, so the table ends up holding just this reply.
 */
package com.dralatia.splashrestaurant;

import android.os.AsyncTask;
import android.util.Log;

import com.dralatia.splashrestaurant.data.AppPreferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderHistoryTask extends AsyncTask<String, Integer, String> {
    final OrderListActivity activity;
    String url = "http://backend.example/RestaurantFiles/getOrderHistory.php";
    HashMap params = new HashMap();
    StringBuffer responseBuffer;
    String response;

    OrderHistoryTask(OrderListActivity activity) {
        this.activity = activity;
    }

    /**
     * customerPhone comes from the strphone preference saved by ProfileSaveListener, so with no
     * saved profile it is the empty default. Returns null if any step throws and an empty string
     * on a non-200 status; otherwise it returns the body with CRLF after each line.
     */
    protected String fetchOrderHistory(String... params) {
        this.params.put("Shop_id", "1");
        this.params.put("customer_id", activity.customerPhone);
        Log.e("Dev",activity.shopId);
        AppPreferences.database.open();
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.connect();
            OutputStream out = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            String query = activity.buildQuery(this.params);
            writer.write(query);
            writer.flush();
            writer.close();
            out.close();
            StringBuffer responseBuffer = new StringBuffer();
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader((new InputStreamReader(inputStream)));
                for (;;) {
                    String line = reader.readLine();
                    if (line == null) break;
                    responseBuffer.append(line).append("\r\n");
                }
                inputStream.close();
            }
            connection.disconnect();
            this.response = responseBuffer.toString();
            return responseBuffer.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if(inputStream!=null)try{inputStream.close();}catch(Throwable t1){}
            if(connection!=null)try{connection.disconnect();}catch(Throwable t1){}
        }
        return null;
    }

    protected void parseOrderHistory(String response) {
        JSONArray responseArray;
        // Reads the response field set by the fetch. Null or the text NoProfile leaves the table
        // and the list as they are, and trim strips the CRLF the fetch appended.
        if (this.response == null || this.response.trim().equals("NoProfile")) {
            return;
        }
        try {
            responseArray = new JSONArray(this.response);
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject order = responseArray.getJSONObject(i);
                int orderID = order.getInt("Order_id");
                String orderDetail = order.getString("Order_detail");
                String customerDetail = order.getString("Customer_detail");
                String date = order.getString("Date");
                // Order_id and Status must be integers in the JSON; they are turned back into
                // strings because insertOrder takes strings.
                int status = order.getInt("Status");
                String strOrderID = String.valueOf(orderID);
                String strStatus = String.valueOf(status);
                AppPreferences.database.open();
                AppPreferences.database.insertOrder(strOrderID, orderDetail, customerDetail,date, strStatus);
            }
            // Reached only when every element parsed. A JSONException leaves the rows inserted so
            // far in the table but does not refresh the list.
            activity.loadOrders();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchOrderHistory(params);
    }

    @Override
    protected void onPostExecute(String s) {
        parseOrderHistory(s);
    }

}
