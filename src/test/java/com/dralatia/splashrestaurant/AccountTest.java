/*
 * Robolectric tests that drive the login, registration and profile screens through AppDriver. Each
 * starts from the launcher and checks the toasts shown, which screen opens next, and what lands in
 * the shared preferences. Screens are reached as a user reaches them. loginScreen relies on the
 * launch opening LoginActivity when no login is saved, and the profile test saves a login first so
 * the launch lands on MainCategory.
 */
package com.dralatia.splashrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in, register, my profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The cast holds only while no "Login" preference is set, since launch follows wherever the
     * launcher activity goes.
     */
    private LoginActivity loginScreen() {
        return (LoginActivity) AppDriver.launch();
    }

    private Register registerScreen() {
        LoginActivity login = loginScreen();
        AppDriver.tap(login.findViewById(R.id.register));
        return (Register) AppDriver.follow(login);
    }

    /**
     * The email is always the same fixed address; only the name, phone and two passwords vary.
     * Saving happens on the tap, so results can be read after this returns.
     */
    private void fillRegister(Register register, String name, String phone, String password, String confirm) {
        AppDriver.type(register, R.id.edtname, name);
        AppDriver.type(register, R.id.edtphone, phone);
        AppDriver.type(register, R.id.edtmail, "ravi@mail.example");
        AppDriver.type(register, R.id.pwd, password);
        AppDriver.type(register, R.id.cpwd, confirm);
        AppDriver.tap(register.findViewById(R.id.btnsave));
    }

    /** A registered customer's login screen, with these details entered and Login tapped. */
    private LoginActivity tryLogin(String email, String password) {
        // Saves the customer before the screen starts, since LoginActivity reads the stored
        // credentials only when created.
        AppDriver.registered("9000000002");
        LoginActivity login = loginScreen();
        AppDriver.type(login, R.id.email, email);
        AppDriver.type(login, R.id.password, password);
        AppDriver.tap(login.findViewById(R.id.login));
        return login;
    }

    @Test
    public void registeredDetailsLogIn() {
        // The padded email still logs in, so the comparison ignores surrounding spaces.
        LoginActivity login = tryLogin(" asha@mail.example ", "secret");
        assertTrue(AppDriver.follow(login) instanceof MainCategory);
        // Login finishes itself, so Back from the hub does not return to it.
        assertTrue(login.isFinishing());
        assertEquals("Yes", AppDriver.prefs().getString("Login", ""));
        assertEquals("Yes", AppDriver.prefs().getString("MainProduct", ""));
    }

    @Test
    public void wrongOrEmptyDetailsDoNotLogIn() {
        LoginActivity login = tryLogin("asha@mail.example", "guess");
        assertEquals("Fill details", AppDriver.toast());
        // A whitespace-only password counts as empty and gets the other message, so the blank
        // check is made after trimming.
        AppDriver.type(login, R.id.password, "  ");
        AppDriver.tap(login.findViewById(R.id.login));
        assertEquals("Enter Username or Password", AppDriver.toast());
        // Neither tap started a screen, so no intent is waiting to be followed.
        assertNull(AppDriver.follow(login));
        assertEquals("", AppDriver.prefs().getString("Login", ""));
    }

    @Test
    public void skipOpensMainCategoryWithoutLoggingIn() {
        LoginActivity login = loginScreen();
        AppDriver.tap(login.findViewById(R.id.skip));
        assertTrue(AppDriver.follow(login) instanceof MainCategory);
        // Skip reaches the hub without marking the customer logged in.
        assertEquals("", AppDriver.prefs().getString("Login", ""));
    }

    @Test
    public void registerStoresTheCustomerAndPostsToTheShop() {
        Register register = registerScreen();
        // A fresh phone keeps this registration's request apart from those of other tests in the
        // shared log.
        String phone = AppDriver.newPhone();
        fillRegister(register, "Ravi", phone, "pass1", "pass1");
        assertTrue(AppDriver.follow(register) instanceof MainCategory);
        assertEquals("Yes", AppDriver.prefs().getString("Login", ""));
        assertEquals("Ravi", AppDriver.prefs().getString("strname", ""));
        assertEquals(phone, AppDriver.prefs().getString("strphone", ""));
        assertEquals("ravi@mail.example", AppDriver.prefs().getString("strmail", ""));
        assertEquals("pass1", AppDriver.prefs().getString("Passwordlogin", ""));
        // The post is sent in the background, so the log is polled until this phone appears before
        // the full body is checked.
        AppDriver.waitFor(() -> AppDriver.requests().contains("Cus_Mobile=" + phone));
        // The email travels as Cus_Address, URL-encoded with @ as %40. The check stops at
        // Token_Id=, so whatever token value follows is not compared.
        assertTrue(AppDriver.requests().contains("/RestaurantFiles/Fcm.php Shop_Id=1&Cus_Name=Ravi&Cus_Mobile=" + phone
                + "&Cus_Address=ravi%40mail.example&Cus_Password=pass1&Token_Id="));
    }

    @Test
    public void registerRefusesMismatchedPasswords() {
        Register register = registerScreen();
        // The first fill has an empty name and must fail on that before the mismatch case below.
        fillRegister(register, "", "9000000001", "pass1", "pass1");
        assertEquals("Enter all Fields", AppDriver.toast());
        // Each tap decides afresh: a match before does not let a mismatch through.
        fillRegister(register, "Ravi", "9000000001", "pass1", "pass2");
        assertEquals("Password Dismatch", AppDriver.toast());
        assertNull(AppDriver.follow(register));
    }

    @Test
    public void registerRefusesAnEmptyField() {
        Register register = registerScreen();
        fillRegister(register, "", "9000000001", "pass1", "pass1");
        assertEquals("Enter all Fields", AppDriver.toast());
        assertNull(AppDriver.follow(register));
        // Nothing is stored on refusal: Login stays unset.
        assertEquals("", AppDriver.prefs().getString("Login", ""));
    }

    @Test
    public void myProfileShowsAndSavesTheDetails() {
        // Starts logged in so the launch lands on MainCategory, whose menu opens the profile.
        MainCategory hub = AppDriver.launchLoggedIn("9876543210");
        shadowOf(hub).clickMenuItem(R.id.action_my_profile);
        Activity profile = AppDriver.follow(hub);
        assertTrue(profile instanceof MyProfile);
        assertEquals("Asha", AppDriver.text(profile.getWindow().getDecorView(), R.id.edtname));
        assertEquals("9876543210", AppDriver.text(profile.getWindow().getDecorView(), R.id.edtphone));
        // The city is typed with spaces and read back trimmed. Fields not edited keep their
        // registered values, as the email check shows.
        AppDriver.type(profile, R.id.edtcity, " Chennai ");
        AppDriver.type(profile, R.id.edtname, "Asha K");
        AppDriver.tap(profile.findViewById(R.id.btnsave));
        assertEquals("Saved Successfully", AppDriver.toast());
        assertEquals("Chennai", AppDriver.prefs().getString("strcity", ""));
        assertEquals("Asha K", AppDriver.prefs().getString("strname", ""));
        assertEquals("asha@mail.example", AppDriver.prefs().getString("strmail", ""));
    }
}
