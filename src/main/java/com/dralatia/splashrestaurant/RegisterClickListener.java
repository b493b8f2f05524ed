/*
 * Handles the register button. It copies the five trimmed form fields into the Register instance,
 * runs the password comparison and branches on register.registered, which is read right after that
 * call. If name, phone, email and password are all non-empty, it opens the main category screen,
 * saves the user's details and a logged-in marker in shared preferences and starts the register
 * task. Otherwise it shows a toast for the failed check.
 */
package com.dralatia.splashrestaurant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dralatia.splashrestaurant.data.AppPreferences;

class RegisterClickListener implements View.OnClickListener {
    final Register register;

    RegisterClickListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {

        register.nameText = register.nameInput.getText().toString().trim();
        register.phoneText = register.phoneInput.getText().toString().trim();
        register.emailText = register.emailInput.getText().toString().trim();
        register.confirmText = register.confirmPasswordInput.getText().toString().trim();
        // All fields are copied before startRegisterTask, because RegisterRequestTask reads these
        // same Register fields when it builds its form.
        register.passwordText = register.passwordInput.getText().toString().trim();


        register.passwordsMatch(register.confirmText, register.passwordText);

        if (register.registered) {

            //Validating whether User entered all fields or not
            if (register.nameText.length() > 0 && register.phoneText.length() > 0 && register.emailText.length() > 0 && register.passwordText.length() > 0) {


                Intent intent = new Intent(register.context, MainCategory.class);//opening the main category screen

                register.context.startActivity(intent);

                SharedPreferences.Editor editor = AppPreferences.preferences.edit();

                //saving login information who is login
                editor.putString("Login", "Yes");
                editor.putString("strmail", register.emailText);
                editor.putString("strphone", register.phoneText);
                editor.putString("Passwordlogin", register.passwordText);
                editor.putString("strname", register.nameText);

                // apply writes to disk in the background, so the saved values may not yet be
                // persisted when the next screen starts.
                editor.apply();
                register.startRegisterTask();

            } else {

                //Toast for all fields are required
                Toast.makeText(register.context, "Enter all Fields", Toast.LENGTH_SHORT).show();
            }

        } else {

            //Toast for Password Not matching
            Toast.makeText(register.context, "Password Dismatch", Toast.LENGTH_SHORT).show();

        }


    }
}
