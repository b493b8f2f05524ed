package com.dralatia.splashrestaurant;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.mail.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralatia.splashrestaurant.data.AppPreferences;

/**
 * Sends the cart as one order. onPreExecute collects the items and totals on the UI thread,
 * submitOrder emails and POSTs in the background, and onOrderResult clears the cart on success.
 */
class PlaceOrderTask extends AsyncTask {

    String orderJson = "";
    String orderUrl = "https://orders.example/Shop/Order.php";
    HashMap postParams = new HashMap();
    String lastResponse;
    StringBuffer responseBuffer;
    final DeliveryFragment activity;

    PlaceOrderTask(DeliveryFragment activity) {
        this.activity = activity;
    }

    /**
     * Reads deliveryStatus and orderStatus, which onPreExecute fills, so it must run after it.
     * Returns the response body with each line ending in "\r\n". A non-200 status gives an empty
     * string, and anything thrown, or a mail that did not go out, gives null.
     */
    protected String submitOrder(String... args) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        int amount;
        Session mailSession;
        // Read the shop and account settings
        activity.shopIdValue = AppPreferences.preferences.getString("SHOP_ID", "").trim();
        activity.smtpUser = AppPreferences.preferences.getString("UserName", "").trim();
        activity.smtpPassword = AppPreferences.preferences.getString("Password", "").trim();
        activity.recipientEmail = AppPreferences.preferences.getString("DBName", "").trim();
        activity.senderName = AppPreferences.preferences.getString("Domain", "").trim();
        // deliveryStatus is the sum of Total_rate over the cart items, plus ten. Item totals of
        // 120 and 80 give 200, which is sent as TotalAmount 210.
        amount = Integer.parseInt(activity.deliveryStatus) + 10;   //TOTAL AMOUNT -ALL PRICES + DEL CHARGE
        // Populate parameters for the request

        postParams.put("username", activity.smtpUser);
        postParams.put("password", activity.smtpPassword);
        postParams.put("dbname", activity.recipientEmail);
        postParams.put("BrCode", activity.senderName);
        postParams.put("ShopId", activity.shopIdValue);
        postParams.put("UserName", activity.customerName);
        postParams.put("PersonName", activity.customerName);
        postParams.put("DelAddress",activity.customerAddress +activity.city);
        postParams.put("PinCode", activity.postalCode);
        postParams.put("OrderedDate", activity.orderDate);
        postParams.put("OrderTime", activity.orderTime);
        postParams.put("TotalAmount", amount + "");
        postParams.put("Qty", activity.orderStatus);
        postParams.put("UserCode", activity.customerPhone);
        postParams.put("MobileNo", activity.customerPhone);
        postParams.put("Mydata", orderJson);
        activity.deliveryNote = orderJson.toString();
        /*
         * Order Information
        */
        DeliveryFragment.orderSummary = "Total Amount to Pay  :" + amount + "\n";
        DeliveryFragment.orderFooter = " Address to be Delivererd  :<br>" + activity.customerName + "<br>" + activity.customerAddress + "<br>" + activity.city + "<br>" + activity.postalCode + "<br>" + activity.customerPhone + "<br>" + activity.customerEmail + "<br>";
        String messageBody = " New Order From " + activity.customerName + ", Mobile Number " + " : " + activity.customerPhone;
        // Both emails go out before the POST, so they are sent even when the request later fails;
        // the order is posted only when both went out.
        mailSession  = activity.createMailSession();
        boolean ownerMailed = DeliveryFragment.sendOrderEmail(mailSession,"owner@mail.example", messageBody, "", "owner@mail.example");
        boolean kitchenMailed = DeliveryFragment.sendOrderEmail(mailSession ,"kitchen@mail.example", messageBody, "", "kitchen@mail.example");
        if (!ownerMailed || !kitchenMailed) {
            return null;
        }

        try {
            // Send the POST request
            URL url = new URL(orderUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.connect();

            OutputStream out = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            // The body is written as UTF-8, then flushed and closed before the response code is
            // read, so the whole body goes out first.
            writer.write(activity.buildQueryString(postParams));
            writer.flush();
            writer.close();
            out.close();

            // Read the response
            StringBuffer buffer = new StringBuffer();
            // Only an HTTP 200 body is read; any other status leaves the buffer empty.
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append("\r\n");
                }
                inputStream.close();
            }
            connection.disconnect();
            Log.e("response Sam expense", buffer.toString());
            return buffer.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Cleanup runs on every path. Close and disconnect errors are dropped so they cannot
            // replace the result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable ignored) {
            }
            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Expects the response to start with the order ID and then a status word, separated by dots or
     * spaces: "42. Sucesss" gives ID "42" and status "Sucesss". Only that exact status clears the
     * cart, sets MainProduct to "No" and tags the shop's items with the ID.
     */
    protected void onOrderResult(String serverResponse) {
        if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        String ID;
        String orderStatus;
        try {
            // A null response, an empty one or one without a status makes the tokenizer throw; the
            // catch absorbs it and says the order did not go out. The dialog is dismissed by then.
            StringTokenizer stringTokenizer = new StringTokenizer(serverResponse, ". ");
            ID = stringTokenizer.nextToken();
            orderStatus = stringTokenizer.nextToken();

            if (orderStatus.trim().equals("Sucesss")) {
                AppPreferences.database.clearCartItems();
                Cursor cursor = null;
                try {
                    MainProduct.counterView.setText(AppPreferences.database.getCartCount());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                Intent intent1 = new Intent(activity.context, MainCategory.class);
                SharedPreferences.Editor accountEditor = AppPreferences.preferences.edit();
                // A successful login sets this back to "Yes".
                accountEditor.putString("MainProduct", "No");
                accountEditor.apply();
                activity.context.startActivity(intent1);
                Cursor cursorItems = AppPreferences.database.getItemsByShop(activity.shopId);
                if ((cursorItems != null) && (cursorItems.moveToFirst())) {
                    // The moveToFirst in the guard already skips an empty cursor; the loop then
                    // starts again at the first row.
                    for (cursorItems.moveToFirst(); !cursorItems.isAfterLast(); cursorItems.moveToNext()) {
                        String productId = cursorItems.getString(cursorItems.getColumnIndex("Product_id"));
                        String itemStatus = cursorItems.getString(cursorItems.getColumnIndex("prd_status"));
                        AppPreferences.database.cancelOrder(productId, itemStatus, ID);
                    }
                }
                if (cursorItems != null) {
                    cursorItems.close();
                }
            }
        } catch (NullPointerException | NoSuchElementException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, "Check Your Internet Connections", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected Object doInBackground(Object[] args) {
        return submitOrder();
    }

    @Override
    protected void onPostExecute(Object result) {
        onOrderResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before submitOrder. Opens the database and builds orderJson and
        // the running totals that submitOrder reads.
        JSONObject orderJSONObj;
        JSONArray orderJSONArray = new JSONArray();
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage("Loading data..");
        activity.progressDialog.show();
        // The mail lists this order's items alone
        DeliveryFragment.productNames.clear();
        DeliveryFragment.quantities.clear();
        DeliveryFragment.prices.clear();
        DeliveryFragment.totals.clear();
        // Build the order items as JSON
        orderJSONObj = new JSONObject();
        AppPreferences.database.open();
        Cursor cursor2 = AppPreferences.database.getItemsByShop(activity.shopId);
        if ((cursor2 != null) && cursor2.moveToFirst()) {
            // For each row: adds a JSON item, appends the name, quantity, price and total to the
            // DeliveryFragment lists, updates the stored item and adds to the running totals.
            for (cursor2.moveToFirst(); !cursor2.isAfterLast(); cursor2.moveToNext()) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("ItemCode", cursor2.getString(cursor2.getColumnIndex("Product_id")));
                    object.put("QuantityNo", cursor2.getString(cursor2.getColumnIndex("prd_quantity")));
                    object.put("ItemPrice", cursor2.getString(cursor2.getColumnIndex("product_rate")));
                    object.put("Specification", cursor2.getString(cursor2.getColumnIndex("Product_name")));
                    object.put("OrderDate", activity.orderDate);
                    object.put("OrderTime", activity.orderTime);
                    orderJSONArray.put(object);
                    DeliveryFragment.productNames.add(cursor2.getString(cursor2.getColumnIndex("Product_name")));
                    String prodId = cursor2.getString(cursor2.getColumnIndex("Product_id"));
                    String quantity = cursor2.getString(cursor2.getColumnIndex("prd_quantity"));
                    DeliveryFragment.quantities.add(quantity);
                    String price = cursor2.getString(cursor2.getColumnIndex("product_rate"));
                    DeliveryFragment.prices.add(price);
                    String totalPice = cursor2.getString(cursor2.getColumnIndex("Total_rate"));
                    DeliveryFragment.totals.add(totalPice);
                    AppPreferences.database.updateOrderDetails(prodId, quantity , totalPice,"0");
                    AppPreferences.database.updateQuantity(prodId, 999);
                    // quantity and Total_rate must parse as whole numbers.
                    int a = Integer.parseInt(quantity);
                    // These add to whatever failedCount and sentCount already hold. orderStatus
                    // becomes the item count sent as Qty, and deliveryStatus becomes the amount
                    // total.
                    activity.failedCount = a + activity.failedCount;
                    activity.orderStatus = String.valueOf((activity.failedCount));
                    int totalVal = Integer.parseInt(totalPice);
                    activity.sentCount = totalVal + activity.sentCount;
                    activity.deliveryStatus = String.valueOf((activity.sentCount));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                orderJSONObj.put("data", orderJSONArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cursor2 != null) {
            cursor2.close();
        }
        // The bare array, not orderJSONObj, is what gets posted as Mydata; an empty cart gives
        // "[]".
        orderJson = orderJSONArray.toString();
    }
}
