/*
 * Saves the MyProfile form when its button is clicked: each of the seven inputs is trimmed, copied
 * into the matching MyProfile field and written to the shared preferences, then a toast confirms
 * the save. The strphone entry is what OrderListActivity later reads as the customer phone for its
 * order-history request.
 */
package com.dralatia.splashrestaurant;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dralatia.splashrestaurant.data.AppPreferences;

class ProfileSaveListener implements View.OnClickListener {
    final MyProfile profile;

    ProfileSaveListener(MyProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        profile.nameText = profile.nameInput.getText().toString().trim();
        profile.locationText = profile.locationInput.getText().toString().trim();
        profile.addressText = profile.addressInput.getText().toString().trim();
        profile.cityText = profile.cityInput.getText().toString().trim();
        profile.pincodeText = profile.pincodeInput.getText().toString().trim();
        profile.phoneText = profile.phoneInput.getText().toString().trim();
        profile.emailText = profile.emailInput.getText().toString().trim();
        SharedPreferences.Editor editor = AppPreferences.preferences.edit();
        editor.putString("strname", profile.nameText);
        editor.putString("strlocation", profile.locationText);
        editor.putString("straddress", profile.addressText);
        editor.putString("strcity", profile.cityText);
        editor.putString("strpincode", profile.pincodeText);
        editor.putString("strphone", profile.phoneText);
        editor.putString("strmail", profile.emailText);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads already see the new values.
        editor.apply();
        Toast.makeText(profile.context, "Saved Successfully", Toast.LENGTH_SHORT).show();
    }
}
