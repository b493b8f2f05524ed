/*
 * Loads the saved login email and password from the shared preferences once in onCreate, then
 * wires the Login, Register and Skip buttons to listeners that each receive this activity.
 */
package com.dralatia.splashrestaurant;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.dralatia.splashrestaurant.data.AppPreferences;

/**
 * Checks the email and password against those Register saved ("strmail", "Passwordlogin").
 */
public class LoginActivity extends android.support.v7.app.AppCompatActivity {

    Context context;
    EditText usernameInput;
    EditText passwordInput;
    String enteredUsername;
    String enteredPassword;
    /**
     * These are read only in onCreate, so details that Register saves later are not seen until
     * this activity is created again.
     */
    String storedUsername;
    String storedPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        context = this;
        // Rebinds the app-wide static preferences handle before the stored credentials are read
        // from it.
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        storedUsername = AppPreferences.preferences.getString("strmail", "");
        storedPassword = AppPreferences.preferences.getString("Passwordlogin", "");
        usernameInput = (EditText) findViewById(R.id.email);
        passwordInput = (EditText) findViewById(R.id.password);
        // The listener gets this activity, so it reaches the input fields and stored values
        // through the fields above.
        findViewById(R.id.login).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.register).setOnClickListener(new OpenRegisterListener(this));
        findViewById(R.id.skip).setOnClickListener(new OpenCategoryListener(this));
    }
}
