/*
 * Drives the cart, checkout, confirm and delivery screens the way a user taps through them, with
 * shared helpers that the order-history tests reuse. The helpers build on each other. checkout
 * fills a cart with two Spring Rolls and one Paneer Tikka and opens CheckoutA. delivery moves its
 * fragment from the cart list through confirmation and terms to the delivery form, and placeOrder
 * submits that form and waits for the cart to empty. The tests check cart edits, totals, the
 * posted order, the mails sent and the refusals.
 */
package com.dralatia.splashrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMultipart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Check out, confirm and place the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    static CheckoutA checkout(String phone) {
        return checkout(AppDriver.launchLoggedIn(phone));
    }

    /** Two Spring Rolls (120) and one Paneer Tikka (180) in the cart, then the checkout button. */
    static CheckoutA checkout(MainCategory hub) {
        MainProduct screen = AppDriver.openCategory(hub, 0);
        RecyclerView rows = AppDriver.products(screen, 0);
        // The first tap adds the first product and the increase button raises it to two. The
        // second row's add button then puts in one, so the cart totals 2 × 120 + 180 = 420.
        AppDriver.tap(rows.getChildAt(0).findViewById(R.id.btntest));
        AppDriver.tap(rows.getChildAt(0).findViewById(R.id.testingincrease));
        AppDriver.tap(rows.getChildAt(1).findViewById(R.id.btntest));
        AppDriver.tap(screen.findViewById(R.id.check));
        return (CheckoutA) AppDriver.follow(screen);
    }

    static Fragment shown(CheckoutA checkout) {
        AppDriver.idle();
        // Idles first, so any pending fragment transaction has run before the container's current
        // fragment is read.
        return checkout.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
    }

    static RecyclerView list(CheckoutA checkout) {
        RecyclerView list = (RecyclerView) shown(checkout).getView().findViewById(R.id.pro_list_rv);
        // Looked up again on each call, so callers see the list of whichever fragment is shown
        // now, once all its rows are laid out.
        AppDriver.waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    static DeliveryFragment delivery(CheckoutA checkout) {
        // The first confirm tap leaves the cart list for the confirm screen, the second opens the
        // terms dialog, and that dialog's save button brings up the delivery form.
        AppDriver.tap(shown(checkout).getView().findViewById(R.id.confirm));
        AppDriver.tap(shown(checkout).getView().findViewById(R.id.confirm));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.save));
        return (DeliveryFragment) shown(checkout);
    }

    @Test
    public void checkoutListsTheCartAndChangesItsRows() {
        CheckoutA checkout = checkout("9000000007");
        RecyclerView list = list(checkout);
        assertTrue(shown(checkout) instanceof CheckoutFragment);
        assertEquals(2, list.getChildCount());
        assertEquals(2, AppDriver.rows("orderTable"));
        assertEquals("240", AppDriver.text(list.getChildAt(0), R.id.totalrate));

        AppDriver.tap(list.getChildAt(1).findViewById(R.id.testingincrease));
        assertEquals("Added to Cart", AppDriver.toast());
        // Paneer Tikka goes from one to two: 2 × 180 = 360.
        CartTest.assertCart("102", 2, 360);
        list = list(checkout);
        assertEquals("360", AppDriver.text(list.getChildAt(1), R.id.totalrate));
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.testingdecres));
        CartTest.assertCart("101", 1, 120);
        assertEquals("1", AppDriver.text(list(checkout).getChildAt(0), R.id.totalquantity));

        // Decreasing an item that is at quantity one asks first; accepting removes its row,
        // leaving only Paneer Tikka in the cart.
        AppDriver.tap(list(checkout).getChildAt(0).findViewById(R.id.testingdecres));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.tap(ask.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(1, list(checkout).getChildCount());
        assertEquals(1, AppDriver.rows("cart_table"));
        // Paneer Tikka at two needs one tap to reach one and a second, confirmed, tap to go; with
        // the cart then empty, the screen returns to the category hub.
        AppDriver.tap(list(checkout).getChildAt(0).findViewById(R.id.testingdecres));
        AppDriver.tap(list(checkout).getChildAt(0).findViewById(R.id.testingdecres));
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.follow(checkout) instanceof MainCategory);
        assertEquals("No", AppDriver.prefs().getString("MainProduct", ""));
    }

    @Test
    public void confirmShowsTheItemsAndTheTotalsThenTheTerms() {
        CheckoutA checkout = checkout("9000000008");
        AppDriver.tap(shown(checkout).getView().findViewById(R.id.confirm));
        assertTrue(shown(checkout) instanceof ConfirmFragment);
        View confirm = shown(checkout).getView();
        assertEquals(2, list(checkout).getAdapter().getItemCount());
        assertEquals("Spring Rolls", AppDriver.text(list(checkout).getChildAt(0), R.id.productname));
        // Amount is the item sum, 240 + 180 = 420; the total of 430 is what the delivery form
        // later posts as TotalAmount.
        assertEquals("420", AppDriver.text(confirm, R.id.amount));
        assertEquals("430", AppDriver.text(confirm, R.id.total));
        AppDriver.tap(confirm.findViewById(R.id.confirm));
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        AppDriver.tap(terms.findViewById(R.id.save));
        assertTrue(shown(checkout) instanceof DeliveryFragment);
        // Accepting the terms both closes the dialog and switches to the delivery form.
        assertTrue(!terms.isShowing());
    }

    /** Fills the cart and places the order through the delivery form; returns the checkout screen. */
    static CheckoutA placeOrder(String phone) {
        return placeOrder(AppDriver.launchLoggedIn(phone), phone);
    }

    static CheckoutA placeOrder(MainCategory hub, String phone) {
        CheckoutA checkout = checkout(hub);
        View form = delivery(checkout).getView();
        // The form opens already filled with a name and with the phone number used to log in.
        assertEquals("Asha", AppDriver.text(form, R.id.name));
        assertEquals(phone, AppDriver.text(form, R.id.phone));
        AppDriver.type(checkout, R.id.add1, "12 Lake Road");
        AppDriver.type(checkout, R.id.Tcity, "Chennai");
        AppDriver.type(checkout, R.id.postal, "600040");
        AppDriver.tap(form.findViewById(R.id.ordernow));
        // The address and postal code are saved to preferences on the order tap, before the okay
        // button of the dialog that follows is pressed.
        assertEquals("12 Lake Road", AppDriver.prefs().getString("straddress", ""));
        assertEquals("600040", AppDriver.prefs().getString("strpincode", ""));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.okay));
        // The emptied cart is the sign that the order answer came back; it may arrive after the
        // tap, hence the wait.
        AppDriver.waitFor(() -> AppDriver.rows("cart_table") == 0);
        return checkout;
    }

    @Test
    public void deliveryPlacesTheOrderMailsItAndEmptiesTheCart() throws Exception {
        String phone = AppDriver.newPhone();
        CheckoutA checkout = placeOrder(phone);

        MainCategory hub = (MainCategory) AppDriver.follow(checkout);
        // The cart badge reads zero once the order has emptied the cart.
        assertEquals("0", MainProduct.counterView.getText().toString());
        String posted = AppDriver.requests();
        // Each value is checked between ampersands so that a longer value with the same prefix
        // cannot match; 3 is the summed quantity.
        assertTrue(posted.contains("&TotalAmount=430&"));
        assertTrue(posted.contains("&Qty=3&"));
        assertTrue(posted.contains("&MobileNo=" + phone + "&"));
        // A second order in the same run: its mails list its own lines alone.
        placeOrder(hub, phone);
        for (String to : new String[]{"owner@mail.example", "kitchen@mail.example"}) {
            Message mail = lastMail(to);
            assertEquals("New Order From Asha, Mobile Number  : " + phone, mail.getSubject());
            String table = (String) ((MimeMultipart) mail.getContent()).getBodyPart(0).getContent();
            String line = "<td>Spring Rolls</td><td>2</td><td>120</td><td>240</td>";
            // Finding the Spring Rolls line exactly once shows the second mail did not repeat the
            // first order's lines.
            assertTrue(table, table.contains(line) && table.indexOf(line) == table.lastIndexOf(line));
            assertTrue(table, table.contains("Total Amount to Pay  :430"));
            assertTrue(table, table.contains("12 Lake Road"));
        }
    }

    @Test
    public void deliveryRefusesShortDetailsAndAnOfflinePhone() {
        CheckoutA checkout = checkout("9000000009");
        View form = delivery(checkout).getView();
        AppDriver.type(checkout, R.id.add1, "12 Lake Road");
        AppDriver.type(checkout, R.id.Tcity, "Chennai");
        // A five-digit postal code is refused, and nothing is saved to preferences.
        AppDriver.type(checkout, R.id.postal, "60004");
        AppDriver.tap(form.findViewById(R.id.ordernow));
        assertEquals("Fill all details", AppDriver.toast());
        assertEquals("", AppDriver.prefs().getString("straddress", ""));
        AppDriver.type(checkout, R.id.postal, "600040");
        // With the postal code now six digits, an eight-digit phone number is refused in the same
        // way.
        AppDriver.type(checkout, R.id.phone, "98765432");
        AppDriver.tap(form.findViewById(R.id.ordernow));
        assertEquals("Fill all details", AppDriver.toast());

        AppDriver.type(checkout, R.id.phone, "9000000009");
        // With valid details but no active network, the order is not sent: the cart keeps both
        // rows, although the postal code was already saved.
        shadowOf((ConnectivityManager) checkout.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver.tap(form.findViewById(R.id.ordernow));
        assertEquals("Check Your Internet Connections", AppDriver.toast());
        assertEquals("600040", AppDriver.prefs().getString("strpincode", ""));
        assertEquals(2, AppDriver.rows("cart_table"));
    }

    @Test
    public void anOrderAnswerWithoutIdAndStatusKeepsTheCart() {
        CheckoutA checkout = checkout("9000000010");
        // A non-200 answer reaches onOrderResult as an empty body.
        new PlaceOrderTask(delivery(checkout)).onOrderResult("");
        assertEquals(2, AppDriver.rows("cart_table"));
        assertNull(AppDriver.follow(checkout));
    }

    /** The newest mail in the stand-in mail server's box for this address. */
    static Message lastMail(String address) throws Exception {
        Properties props = new Properties();
        props.put("mail.imap.port", "3143");
        Store store = Session.getInstance(props).getStore("imap");
        // Logs in with the mail address as both user name and password.
        store.connect("127.0.0.1", address, address);
        Folder inbox = store.getFolder("INBOX");
        inbox.open(Folder.READ_ONLY);
        // Messages are numbered from one, so the count is the newest; an empty box has no message
        // at that number and the call fails.
        Message mail = inbox.getMessage(inbox.getMessageCount());
        mail.getContent();
        return mail;
    }
}
