/*
 * Handles the login button. It trims both fields, requires both to be non-empty, and compares them
 * with the stored credentials held on the activity. A match opens the category screen, records the
 * login in the shared preferences and closes the login activity; any other case shows a toast.
 */
package com.dralatia.splashrestaurant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dralatia.splashrestaurant.data.AppPreferences;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    LoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onClick(View v) {
        loginActivity.enteredUsername = loginActivity.usernameInput.getText().toString().trim();
        loginActivity.enteredPassword = loginActivity.passwordInput.getText().toString().trim();

        // Input made only of spaces is empty after trimming, so it stops here with the prompt.
        if ((loginActivity.enteredUsername.length() > 0) && (loginActivity.enteredPassword.length() > 0)) {
            if (loginActivity.enteredUsername.equals(loginActivity.storedUsername)
                    && (loginActivity.enteredPassword.equals(loginActivity.storedPassword))) {
                Intent intent = new Intent(loginActivity.context, MainCategory.class);
                loginActivity.context.startActivity(intent);
                // Both flags are saved with apply, which writes asynchronously, after the next
                // activity has already been started.
                SharedPreferences.Editor editor = AppPreferences.preferences.edit();
                editor.putString("MainProduct", "Yes");
                editor.putString("Login", "Yes");
                editor.apply();
                loginActivity.finish();
            } else Toast.makeText(loginActivity.context, "Fill details", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(loginActivity.context, "Enter Username or Password", Toast.LENGTH_SHORT).show();
        }

    }
}
