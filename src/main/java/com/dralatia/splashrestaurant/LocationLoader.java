/*
 * Fetches the shop's locations from a remote endpoint in the background and stores any new ones in
 * the local database. doInBackground posts the form-encoded parameters, then reads the whole reply
 * into the response field. onPostExecute later parses that field as a JSON array on the UI thread
 * and inserts each location id that AppPreferences.database does not yet have. The returned result
 * is never used; only the shared response field carries data between the two phases.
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

import com.dralatia.splashrestaurant.data.AppPreferences;

class LocationLoader extends AsyncTask {
    StringBuffer responseBuffer;
    String response;
    final Splash splash;
    String url = "http://restaurant-api.example/RestaurantFiles/GetLocation.php";
    /**
     * The map lives in the instance, but each run puts the same single key, so a repeated put
     * overwrites the value and the map never grows.
     */
    HashMap params = new HashMap<>();

    LocationLoader(Splash splash) {
        this.splash = splash;
    }

    @Override
    protected String doInBackground(Object[] arg0) {

        params.put("Shop_id", "1");

        String result = null;
        HttpURLConnection conn = null;
        InputStream input = null;

        try {
            URL url = new URL(this.url);

            conn = (HttpURLConnection) url.openConnection();

            conn.setDoInput(true);
            // Output must be enabled before getOutputStream, or the POST body cannot be written.
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.connect();

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            // The body comes from splash.buildQuery, so the format the server receives depends on
            // that method.
            writer.write(splash.buildQuery(params));
            writer.flush();
            writer.close();
            os.close();

            StringBuffer buffer = new StringBuffer();

            // On any status other than 200 the buffer stays empty, so response becomes an empty
            // string, which later fails JSON parsing and is caught there.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                input = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));

                String line = "";
                while ((line = reader.readLine()) != null) {
                    // Each line gets a CRLF ending, so response keeps the line breaks from the
                    // reply.
                    buffer.append(line).append("\r\n");
                }
                input.close();

            } else {

                input = null;
            }

            conn.disconnect();

            response = buffer.toString();
            result = buffer.toString();

        } catch (Throwable t) {
            t.printStackTrace();
            // On a failure response is never assigned and stays null, so onPostExecute skips all
            // parsing.
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Throwable ignore) {
            }

            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Throwable ignore) {
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object aObj) {
        // A trimmed reply of exactly NoProfile means no locations, so nothing is parsed.
        if (response != null && !response.trim().equals("NoProfile")) {
            try {

                JSONArray jsonarray = new JSONArray(response);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    int locationId = jsonobject.getInt("Location_id");
                    String location = jsonobject.getString("Location");
                    // Ids are stored as strings, so id 7 is checked and inserted as "7".
                    String strlocid = String.valueOf(locationId);

                    // store locations that are not saved yet
                    if (!AppPreferences.database.locationExists(strlocid)) {

                        // The database is opened only when a new location is about to be inserted;
                        // the existence check runs before this call.
                        AppPreferences.database.open();

                        AppPreferences.database.insertLocation(strlocid, location);

                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
