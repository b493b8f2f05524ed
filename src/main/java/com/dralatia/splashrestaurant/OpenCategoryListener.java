/*
 * Click handler that starts the category screen from the login activity's context, leaving the
 * login activity open, unlike a successful login.
 */
package com.dralatia.splashrestaurant;

import android.content.Intent;
import android.view.View;

class OpenCategoryListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    OpenCategoryListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(loginActivity.context, MainCategory.class);
        loginActivity.context.startActivity(intent);
    }
}
