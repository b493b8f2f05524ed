/*
 * Loads the slider image URLs for a MainProduct screen. doInBackground calls fetchFlipperImages,
 * which POSTs a form-encoded body built by product.buildQuery and keeps the raw reply in the
 * response field. onPostExecute then runs parseFlipperImages on the main thread, which reads that
 * field, appends each image URL to product.sliderUrls and calls product.loadSlider. Because
 * parsing reads the field rather than its argument, it relies on the fetch having run first on the
 * same instance.
 */
package com.dralatia.splashrestaurant;

import android.os.AsyncTask;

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

class FlipperImageTask extends AsyncTask<String, Integer, String> {
    final MainProduct product;
    String url = "http://backend.example/Splash/FlipperImage.php";
    HashMap params = new HashMap();
    StringBuffer buffer;
    String response;

    FlipperImageTask(MainProduct product) {
        this.product = product;
    }

    /**
     * Always sends Shop_id=1. Returns null when any step throws and an empty string when the
     * status is not 200 OK. Otherwise it returns every body line followed by CRLF, so a non-empty
     * reply always ends in CRLF.
     */
    protected String fetchFlipperImages(String... params) {
        this.params.put("Shop_id", "1");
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
            String query = this.product.buildQuery(this.params);
            writer.write(query);
            writer.flush();
            writer.close();
            out.close();
            StringBuffer buffer = new StringBuffer();
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader((new InputStreamReader(inputStream)));
                for (;;) {
                    String line = reader.readLine();
                    if (line == null) break;
                    buffer.append(line).append("\r\n");
                }
                inputStream.close();
            }
            connection.disconnect();
            this.response = buffer.toString();
            return buffer.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Close and disconnect are repeated here so the stream and connection are also
            // released when an exception was thrown; errors from these calls are swallowed.
            if(inputStream!=null)try{inputStream.close();}catch(Throwable t1){}
            if(connection!=null)try{connection.disconnect();}catch(Throwable t1){}
        }
        return null;
    }

    protected void parseFlipperImages(String response) {
        JSONArray array;
        // A null response from a failed fetch, or the text NoProfile, leaves the slider untouched.
        // trim is needed because the fetch appended CRLF to every line.
        if (this.response == null || this.response.trim().equals("NoProfile")) {
            return;
        }
        try {
            // An empty reply from a non-200 status fails to parse, as does an element without
            // Flipper_image. The JSONException is caught below and loadSlider is skipped, but URLs
            // appended before the bad element stay in sliderUrls.
            array = new JSONArray(this.response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String flipperImage = object.getString("Flipper_image");
                this.product.sliderUrls.add(flipperImage);
            }
            this.product.loadSlider();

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
        return fetchFlipperImages(params);
    }

    @Override
    protected void onPostExecute(String s) {
        parseFlipperImages(s);
    }

}
