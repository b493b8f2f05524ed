/*
 * Collects delivery details and holds the helpers that send an order by mail and check
 * connectivity. onCreateView records the current date and time, prefills the form from the keys
 * DeliveryClickListener saves, and wires the order button to that listener. onStart and onStop
 * open and close the shared AppPreferences database while the fragment is visible.
 * createMailSession builds an authenticated SMTP session, and the static sendOrderEmail renders
 * the static product lists as an HTML table and sends it. buildQueryString and isNetworkAvailable
 * are standalone helpers.
 */
package com.dralatia.splashrestaurant;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dralatia.splashrestaurant.data.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class DeliveryFragment extends Fragment {
    /**
     * Static parallel lists read by sendOrderEmail: row i of the mail table uses index i of each,
     * so quantities, prices and totals need at least as many entries as productNames. Being
     * static, they outlive any one fragment.
     */
    static ArrayList productNames = new ArrayList();
    static ArrayList quantities = new ArrayList();
    static ArrayList prices = new ArrayList();
    static ArrayList totals = new ArrayList();
    String shopIdValue;
    String orderJson, paymentMethod, username, password, domain, dbName, subjectLine, customerName, customerAddress, postalCode, city, customerPhone, shopId, orderDate, orderTime, orderNumber, subtotal, totalQuantity, customerEmail;
    /**
     * Static text added after the table: orderSummary in bold, then orderFooter as it is.
     */
    static String orderSummary = "", orderFooter = "";
    EditText nameInput, addressInput, postalInput, cityInput, phoneInput, emailInput;
    ProgressDialog progressDialog;
    Context context;
    int amountSum = 0, quantitySum = 0;


    /**
     * Sets shopId to 1 for every instance; Android recreates fragments through this no-argument
     * constructor.
     */
    public DeliveryFragment() {
        shopId = "1";
    }

    /**
     * SMTP with authentication on port 587 and STARTTLS enabled; MailAuthenticator supplies the
     * credentials whenever the session asks for them.
     */
    final Session createMailSession() {
        Properties props = new Properties();
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.host", "secure.emailsrvr.com");
        props.put("mail.smtp.port", "587");

        return Session.getInstance(props,
                new MailAuthenticator(this)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deliver, null);
        context = getActivity();
        getActivity().setTitle("Delivery");
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        nameInput = (EditText) view.findViewById(R.id.name);
        addressInput = (EditText) view.findViewById(R.id.add1);
        cityInput = (EditText) view.findViewById(R.id.Tcity);
        postalInput = (EditText) view.findViewById(R.id.postal);
        phoneInput = (EditText) view.findViewById(R.id.phone);
        emailInput = (EditText) view.findViewById(R.id.input_email);
        // yyyy-MM-dd gives a zero-padded year-month-day, and hh:mm a gives a 12-hour time with an
        // AM/PM marker; both are taken once, when the view is created.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        orderDate = df.format(new Date());
        df = new SimpleDateFormat("hh:mm a");
        orderTime = df.format(new Date());
        // A key missing from preferences leaves its field blank; DeliveryClickListener writes
        // these keys.
        String strname = AppPreferences.preferences.getString("strname", "");
        String strlocation = AppPreferences.preferences.getString("strlocation", "");
        String straddress = AppPreferences.preferences.getString("straddress", "");
        String strcity = AppPreferences.preferences.getString("strcity", "");
        String strpincode = AppPreferences.preferences.getString("strpincode", "");
        String strphone = AppPreferences.preferences.getString("strphone", "");
        String strmail = AppPreferences.preferences.getString("strmail", "");
        nameInput.setText(strname);
        addressInput.setText(straddress);
        cityInput.setText(strcity);
        postalInput.setText(strpincode);
        phoneInput.setText(strphone);
        emailInput.setText(strmail);
        view.findViewById(R.id.ordernow).setOnClickListener(new DeliveryClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppPreferences.database.open();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppPreferences.database.close();
    }

    /**
     * Builds an HTML table from the static lists and sends it. Returns whether the mail went out;
     * a failure is printed.
     */
    public static boolean sendOrderEmail(Session session, String toEmail,
                                      String subject, String body, String fromEmail) {
        try {
            MimeMessage msg = new MimeMessage(session);
            msg.addHeader("Content-type", "text/HTML; charset=UTF-8");
            msg.addHeader("format", "flowed");
            msg.addHeader("Content-Transfer-Encoding", "8bit");

            // The InternetAddress constructor that takes a display name is the call that can throw
            // UnsupportedEncodingException.
            msg.setFrom(new InternetAddress(fromEmail, "Order Desk"));
            msg.setReplyTo(InternetAddress.parse(fromEmail, false));
            msg.setSubject(subject, "UTF-8");
            msg.setSentDate(new Date());

            msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(toEmail, false));

            MimeMultipart multipart = new MimeMultipart("related");
            BodyPart messageBodyPart = new MimeBodyPart();

            StringBuffer table = new StringBuffer("<table style=\"width:100%\">  <tr>    <td><b>Product Name</b></td> " +
                    "    <td><b>Quantity</b></td>    <td><b>Price</b></td>    <td> <b>Total Price</b></td>  </tr>");
            // Adds one row of four cells per product: with two products, the table has its header
            // row plus two rows.
            for (int i = 0; i < productNames.size(); i++) {
                table.append("<tr>");
                table.append("<td>" + productNames.get(i) + "</td>");
                table.append("<td>" + quantities.get(i) + "</td>");
                table.append("<td>" + prices.get(i) + "</td>");
                table.append("<td>" + totals.get(i) + "</td>");
                table.append("</tr>");
            }
            table.append("</table> <br>");
            table.append("<b>" + orderSummary + "</b><br>");
            table.append(orderFooter);

            messageBodyPart.setContent(table.toString(), "text/html");

            multipart.addBodyPart(messageBodyPart);

            msg.setContent(multipart);

            // Transport.send connects and authenticates through the session, so it blocks and has
            // to run off the main thread.
            Transport.send(msg);

            System.out.println("EMail Sent Successfully !!");
            return true;
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Joins URL-encoded key=value pairs with an ampersand, adding none before the first pair. A
     * map of name to "a b" gives name=a+b. Pair order follows HashMap iteration and is not fixed,
     * and an empty map gives an empty string.
     */
    public String buildQueryString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * True only when an active network exists and reports itself connected; getActiveNetworkInfo
     * is called a second time after the null check.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
