package com.dralatia.splashrestaurant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dralatia.splashrestaurant.common.Globals;

class RegisterClickListener implements View.OnClickListener {
    final Register register;

    RegisterClickListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {

        register.name = register.nameInput.getText().toString().trim();
        register.mobile = register.mobileInput.getText().toString().trim();
        register.address = register.addressInput.getText().toString().trim();
        register.confirmPassword = register.confirmInput.getText().toString().trim();
        register.password = register.passwordInput.getText().toString().trim();


        register.checkPasswords(register.confirmPassword, register.password);

        if (register.passwordsMatch) {

            //Validating whether User entered all fields or not
            if (register.name.length() > 0 && register.mobile.length() > 0 && register.address.length() > 0 && register.password.length() > 0) {


                Intent intent = new Intent(register.context, MainCategory.class);//opening the main category screen

                register.context.startActivity(intent);

                SharedPreferences.Editor editor = Globals.preferences.edit();

                //saving login information who is login
                editor.putString("Login", "Yes");
                editor.putString("strmail", register.address);
                editor.putString("strphone", register.mobile);
                editor.putString("Passwordlogin", register.password);
                editor.putString("strname", register.name);

                editor.apply();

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
