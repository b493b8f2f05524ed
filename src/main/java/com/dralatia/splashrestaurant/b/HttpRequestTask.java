/*
 * Runs one HTTP GET or POST on an AsyncTask background thread and returns the body to a
 * ResponseCallback on the UI thread. The callback is the given Context cast to ResponseCallback.
 * onPreExecute shows a progress dialog, doInBackground picks the sender by method, and
 * onPostExecute or onCancelled dismisses the dialog and forwards the result. Map parameters are
 * form-encoded and go into the query string for GET or into the body for POST.
 */
package com.dralatia.splashrestaurant.b;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//USED TO SET THE HTTP REQUEST FROM THE URL TO THE SERVER
public class HttpRequestTask extends AsyncTask<String, Long, String> {

    ResponseCallback listener;
    Context context;
    String httpMethod = "GET";
    /**
     * Holds String keys and String values; when it is null, a GET sends the bare URL.
     */
    HashMap postParams = null;
    ProgressDialog progressDialog = null;

    public HttpRequestTask(Activity context) {
        listener = (ResponseCallback) context;
        this.context = context;
    }

    public HttpRequestTask(Activity context, String httpMethod) {
        listener = (ResponseCallback) context;
        this.context = context;
        this.httpMethod = httpMethod;
    }

    /**
     * This constructor takes any Context, but that Context must still implement ResponseCallback
     * and must be able to show the progress dialog.
     */
    public HttpRequestTask(Context context, String httpMethod, HashMap params) {
        listener = (ResponseCallback) context;
        this.context = context;
        this.httpMethod = httpMethod;
        this.postParams = params;
    }

    //EXECUTE THE REQUEST
    private String sendGetRequest(String url) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        StringBuffer outputStringBuffer = null;
        try {

            // A GET carries its parameters, if any, in the URL and sends no body.
            urlConnection = (HttpURLConnection) (new URL(postParams == null ? url : url + "?" + encodeParams(postParams)).openConnection());
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            outputStringBuffer = new StringBuffer();
            // Only a 200 response is read; any other code returns an empty string rather than
            // null, so the caller cannot tell it apart from an empty body.
            int responseCode = urlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {

                in = urlConnection.getInputStream();
                BufferedReader bReader = new BufferedReader(new InputStreamReader(in));
                String line = null;

                while ((line = bReader.readLine()) != null) {
                    // readLine strips line endings, so each line is joined back with CRLF and a
                    // non-empty result always ends with one.
                    outputStringBuffer.append(line).append("\r\n");
                }
                in.close();

            }

            urlConnection.disconnect();
            return outputStringBuffer.toString();
        } catch (Throwable possibleError) {
            possibleError.printStackTrace();
        } finally {
            // The finally block closes and disconnects again even after success, and it ignores
            // errors from those second calls.
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable t) {
                }
            }
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Throwable t) {
                }
            }
        }
        return null;
    }


    private String sendPostRequest(String url) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        StringBuffer outputStringBuffer = null;
        try {
            urlConnection = (HttpURLConnection) (new URL(url).openConnection());
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            // send the post request
            urlConnection.connect();
            // Write Request to output stream to server.
            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            // If postParams is null, encodeParams throws NullPointerException, which the catch
            // below turns into a null result.
            writer.write(encodeParams(postParams));

            writer.flush();
            writer.close();

            os.close();

            outputStringBuffer = new StringBuffer();
            int responseCode = urlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {

                in = urlConnection.getInputStream();
                BufferedReader bReader = new BufferedReader(new InputStreamReader(in));
                String line = null;

                while ((line = bReader.readLine()) != null) {
                    outputStringBuffer.append(line).append("\r\n");
                }
                in.close();

            }


            urlConnection.disconnect();

            return outputStringBuffer.toString();
        } catch (Throwable possibleError) {
            possibleError.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable t) {
                }
            }
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Throwable t) {
                }
            }
        }
        return null;
    }

    /**
     * Joins key=value pairs with &, URL-encoding each side as UTF-8; for example {q=a b, n=1}
     * gives q=a+b&n=1 or n=1&q=a+b, because HashMap order is unspecified. An empty map gives an
     * empty string.
     */
    public String encodeParams(HashMap params)
            throws java.io.UnsupportedEncodingException {
        StringBuilder sbParams = new StringBuilder();
        boolean bFirst = true;


        Iterator posts = params.entrySet().iterator();
        while (posts.hasNext()) {
            Map.Entry pairs = (Map.Entry) posts.next();
            if (bFirst)
                bFirst = false;
            else
                sbParams.append("&");

            sbParams.append(URLEncoder.encode((String) pairs.getKey(), "UTF-8")).append("=")
                    .append(URLEncoder.encode((String) pairs.getValue(), "UTF-8"));
        }
        return sbParams.toString();
    }

    /**
     * Only the first URL argument is used, and a method other than "POST" or "GET" makes no
     * request and returns null.
     */
    public String runRequest(String... uri) {
        String responseString = null;
        String url = uri[0];

        if (httpMethod == "POST")
            responseString = sendPostRequest(url);
        else if (httpMethod == "GET")
            responseString = sendGetRequest(url);
        return responseString;
    }


    // This is called when doInBackground() is finished
    public void deliverResult(String result) {
        // The progress dialog is dismissed first, then the result is passed to the listener, and
        // it may be null after a failed request; a NullPointerException from the callback is
        // logged instead of crashing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        try {

            this.listener.onResponse(result);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs when the task is cancelled and the result may be null; unlike deliverResult, an
     * exception from the callback is not caught here.
     */
    protected void deliverCancel(String result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        listener.onResponse(result);
    }

    @Override
    public String doInBackground(String... strings) {
        return runRequest(strings);
    }

    @Override
    protected void onCancelled(String s) {
        deliverCancel(s);
    }

    @Override
    public void onPostExecute(String s) {
        deliverResult(s);
    }

    @Override
    public void onPreExecute() {
        // Runs on the UI thread before doInBackground, and the dialog stays up until deliverResult
        // or deliverCancel dismisses it.
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Loading data..");
        progressDialog.show();
    }
}
