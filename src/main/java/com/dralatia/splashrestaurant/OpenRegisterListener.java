/*
 * Click handler that starts the registration screen from the login activity's context; the login
 * activity stays open beneath it.
 */
package com.dralatia.splashrestaurant;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    OpenRegisterListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(loginActivity.context, Register.class);
        loginActivity.context.startActivity(intent);
    }
}
