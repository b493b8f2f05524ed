/*
 * Places a delivery order in three AsyncTask phases. onPreExecute runs on the UI thread: it shows
 * a progress dialog, reads the shop's cart rows, builds the item JSON and fills the fragment's
 * item lists and running sums. doInBackground calls submitOrder, which reads account settings from
 * preferences, sends two notification mails and then posts the order form. onPostExecute hands the
 * response to onOrderResult, which dismisses the dialog. On the success status it clears the cart,
 * starts the category screen and calls markOrdered with the new order id for each of the shop's
 * rows. State passes through fields on this task and on the DeliveryFragment.
 */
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

class PlaceOrderTask extends AsyncTask {

    /**
     * Set to the item array's JSON text at the end of onPreExecute and sent as Mydata; it is empty
     * until then.
     */
    String orderJson = "";
    String orderUrl = "https://orders.example/Shop/Order.php";
    /**
     * Form fields for the POST, filled in submitOrder and turned into the request body by the
     * fragment.
     */
    HashMap postParams = new HashMap();
    String lastResponse;
    StringBuffer responseBuffer;
    /**
     * Shared with the screen: the task reads the customer and order fields from it and writes the
     * sums, settings, dialog and JSON back onto it.
     */
    final DeliveryFragment fragment;

    PlaceOrderTask(DeliveryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads subtotal and totalQuantity, which onPreExecute fills, so it must run after it.
     * Returns the response body with each line ending in "\r\n". A non-200 status gives an empty
     * string, and anything thrown, or a mail that did not go out, gives null.
     */
    protected String submitOrder(String... args) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        int amount;
        Session mailSession;
        // Read the shop and account settings
        fragment.shopIdValue = AppPreferences.preferences.getString("SHOP_ID", "").trim();
        // Missing settings read as empty strings, and nothing here checks them before they are
        // posted.
        fragment.username = AppPreferences.preferences.getString("UserName", "").trim();
        fragment.password = AppPreferences.preferences.getString("Password", "").trim();
        fragment.dbName = AppPreferences.preferences.getString("DBName", "").trim();
        fragment.domain = AppPreferences.preferences.getString("Domain", "").trim();
        // subtotal is the sum of Total_rate over the cart items; ten is added. Item totals of
        // 120 and 80 give 200, which is sent as TotalAmount 210.
        amount = Integer.parseInt(fragment.subtotal) + 10;   //TOTAL AMOUNT -ALL PRICES + DEL CHARGE
        // Populate parameters for the request

        postParams.put("username", fragment.username);
        postParams.put("password", fragment.password);
        postParams.put("dbname", fragment.dbName);
        postParams.put("BrCode", fragment.domain);
        postParams.put("ShopId", fragment.shopIdValue);
        // The customer name fills both UserName and PersonName, and the phone further down fills
        // both UserCode and MobileNo.
        postParams.put("UserName", fragment.customerName);
        postParams.put("PersonName", fragment.customerName);
        // Address and city are joined with no separator into one field.
        postParams.put("DelAddress",fragment.customerAddress +fragment.city);
        postParams.put("PinCode", fragment.postalCode);
        postParams.put("OrderedDate", fragment.orderDate);
        postParams.put("OrderTime", fragment.orderTime);
        // The amount goes out as decimal text, and Qty is the string built in onPreExecute.
        postParams.put("TotalAmount", amount + "");
        postParams.put("Qty", fragment.totalQuantity);
        postParams.put("UserCode", fragment.customerPhone);
        postParams.put("MobileNo", fragment.customerPhone);
        postParams.put("Mydata", orderJson);
        // Also kept on the fragment as the item JSON that was sent.
        fragment.orderJson = orderJson;
        /*
         * Order Information
        */
        DeliveryFragment.orderSummary = "Total Amount to Pay  :" + amount + "\n";
        DeliveryFragment.orderFooter = " Address to be Delivererd  :<br>" + fragment.customerName + "<br>" + fragment.customerAddress + "<br>" + fragment.city + "<br>" + fragment.postalCode + "<br>" + fragment.customerPhone + "<br>" + fragment.customerEmail + "<br>";
        String messageBody = " New Order From " + fragment.customerName + ", Mobile Number " + " : " + fragment.customerPhone;
        // Both emails go out before the POST, so they are sent even when the request later fails;
        // the order is posted only when both went out.
        mailSession  = fragment.createMailSession();
        // Both sends share the session built just above, and the second send is attempted even
        // when the first one fails.
        boolean ownerMailed = DeliveryFragment.sendOrderEmail(mailSession,"owner@mail.example", messageBody, "", "owner@mail.example");
        boolean kitchenMailed = DeliveryFragment.sendOrderEmail(mailSession ,"kitchen@mail.example", messageBody, "", "kitchen@mail.example");
        // A failed send skips the POST, and onOrderResult then treats the null as an order that
        // did not go out.
        if (!ownerMailed || !kitchenMailed) {
            return null;
        }

        try {
            // Send the POST request
            URL url = new URL(orderUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // These settings must come before connect, because setting them after it throws
            // IllegalStateException.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.connect();

            OutputStream out = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            // The body is whatever fragment.buildQueryString makes of postParams, written as
            // UTF-8.
            writer.write(fragment.buildQueryString(postParams));
            writer.flush();
            // Closing the writer finishes the body, so the response code is read only after that.
            writer.close();
            out.close();

            // Read the response
            StringBuffer buffer = new StringBuffer();
            // getResponseCode blocks until the server replies.
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line endings, so each line, the last included, gets \r\n
                    // appended.
                    buffer.append(line).append("\r\n");
                }
                inputStream.close();
            }
            // Disconnected here on success and again in finally; each call in finally sits in its
            // own try, so a repeated close or disconnect cannot throw out.
            connection.disconnect();
            Log.e("response Sam expense", buffer.toString());
            return buffer.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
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

    protected void onOrderResult(String serverResponse) {
        // Dismissed first, so the dialog goes away whatever the response holds.
        if ((fragment.progressDialog != null) && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        String orderId;
        String orderStatus;
        try {
            // A null response, an empty one or one without a status makes the tokenizer throw; the
            // catch absorbs it and says the order did not go out. The dialog is dismissed by then.
            StringTokenizer stringTokenizer = new StringTokenizer(serverResponse, ". ");
            // Tokens split on dots and spaces. A response of 57, a space, the status word and \r\n
            // gives orderId 57 and a status token still carrying \r\n, which the trim below
            // removes.
            orderId = stringTokenizer.nextToken();
            orderStatus = stringTokenizer.nextToken();

            // Any other status leaves the cart as it is and shows nothing.
            if (orderStatus.trim().equals("Sucesss")) {
                // The cart is cleared before the counter is refreshed, so the counter shows the
                // count after clearing.
                AppPreferences.database.clearCartItems();
                MainProduct.counterView.setText(AppPreferences.database.getCartCount());
                Intent intent = new Intent(fragment.context, MainCategory.class);
                SharedPreferences.Editor accountEditor = AppPreferences.preferences.edit();
                // Resets the flag that the login listener sets to Yes.
                accountEditor.putString("MainProduct", "No");
                accountEditor.apply();
                fragment.context.startActivity(intent);
                // Rows are looked up by fragment.shopId, the same query onPreExecute used, and
                // each row goes to markOrdered with the id from the response.
                Cursor cursorItems = AppPreferences.database.getOrdersByStatus(fragment.shopId);
                if ((cursorItems != null) && (cursorItems.moveToFirst())) {
                    for (cursorItems.moveToFirst(); !cursorItems.isAfterLast(); cursorItems.moveToNext()) {
                        String productId = cursorItems.getString(cursorItems.getColumnIndex("Product_id"));
                        String itemStatus = cursorItems.getString(cursorItems.getColumnIndex("prd_status"));
                        AppPreferences.database.markOrdered(productId, itemStatus, orderId);
                    }
                }
                if (cursorItems != null) {
                    cursorItems.close();
                }
            }
        } catch (NullPointerException | NoSuchElementException e) {
            e.printStackTrace();
            Toast.makeText(fragment.context, "Check Your Internet Connections", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected Object doInBackground(Object[] args) {
        // Runs off the UI thread; the task's execute arguments are not passed on.
        return submitOrder();
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result passes through the cast unchanged.
        onOrderResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        JSONObject orderJSONObj;
        JSONArray orderJSONArray = new JSONArray();
        // Runs on the UI thread before doInBackground, so the database reads and the sums below
        // are complete when submitOrder reads them.
        super.onPreExecute();
        // Stored on the fragment so that onOrderResult can dismiss it.
        fragment.progressDialog = new ProgressDialog(fragment.context);
        fragment.progressDialog.setMessage("Loading data..");
        fragment.progressDialog.show();
        // The mail lists this order's items alone
        DeliveryFragment.productNames.clear();
        DeliveryFragment.quantities.clear();
        DeliveryFragment.prices.clear();
        DeliveryFragment.totals.clear();
        // Build the order items as JSON
        orderJSONObj = new JSONObject();
        AppPreferences.database.open();
        // The same shop filter that onOrderResult uses when it marks the rows afterwards.
        Cursor cursor = AppPreferences.database.getOrdersByStatus(fragment.shopId);
        if ((cursor != null) && cursor.moveToFirst()) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // This try covers only JSONException; a non-numeric quantity or total throws
                // NumberFormatException past it.
                try {
                    JSONObject object = new JSONObject();
                    object.put("ItemCode", cursor.getString(cursor.getColumnIndex("Product_id")));
                    object.put("QuantityNo", cursor.getString(cursor.getColumnIndex("prd_quantity")));
                    object.put("ItemPrice", cursor.getString(cursor.getColumnIndex("product_rate")));
                    object.put("Specification", cursor.getString(cursor.getColumnIndex("Product_name")));
                    object.put("OrderDate", fragment.orderDate);
                    object.put("OrderTime", fragment.orderTime);
                    orderJSONArray.put(object);
                    DeliveryFragment.productNames.add(cursor.getString(cursor.getColumnIndex("Product_name")));
                    String prodId = cursor.getString(cursor.getColumnIndex("Product_id"));
                    String quantity = cursor.getString(cursor.getColumnIndex("prd_quantity"));
                    DeliveryFragment.quantities.add(quantity);
                    String price = cursor.getString(cursor.getColumnIndex("product_rate"));
                    DeliveryFragment.prices.add(price);
                    String totalPrice = cursor.getString(cursor.getColumnIndex("Total_rate"));
                    DeliveryFragment.totals.add(totalPrice);
                    // Each row is written back with its quantity and total before it is counted.
                    AppPreferences.database.updateOrderDetails(prodId, quantity , totalPrice,"0");
                    AppPreferences.database.updateQuantity(prodId, 999);
                    int quantityValue = Integer.parseInt(quantity);
                    // These add to whatever quantitySum and amountSum already hold. totalQuantity
                    // becomes the quantity sent as Qty, and subtotal becomes the amount
                    // total.
                    fragment.quantitySum = quantityValue + fragment.quantitySum;
                    // Starting from zero, quantities 2 and 3 give a totalQuantity of 5.
                    fragment.totalQuantity = String.valueOf((fragment.quantitySum));
                    int totalVal = Integer.parseInt(totalPrice);
                    fragment.amountSum = totalVal + fragment.amountSum;
                    fragment.subtotal = String.valueOf((fragment.amountSum));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The data key is added only when the cursor had rows.
            try {
                orderJSONObj.put("data", orderJSONArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // With no rows this is an empty JSON array, and subtotal and totalQuantity keep their
        // earlier values.
        orderJson = orderJSONArray.toString();
    }
}
