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
        profile.name = profile.nameInput.getText().toString().trim();
        profile.location = profile.locationInput.getText().toString().trim();
        profile.address = profile.addressInput.getText().toString().trim();
        profile.city = profile.cityInput.getText().toString().trim();
        profile.pincode = profile.pincodeInput.getText().toString().trim();
        profile.phone = profile.phoneInput.getText().toString().trim();
        profile.mail = profile.mailInput.getText().toString().trim();
        SharedPreferences.Editor editor = AppPreferences.preferences.edit();
        editor.putString("strname", profile.name);
        editor.putString("strlocation", profile.location);
        editor.putString("straddress", profile.address);
        editor.putString("strcity", profile.city);
        editor.putString("strpincode", profile.pincode);
        editor.putString("strphone", profile.phone);
        editor.putString("strmail", profile.mail);
        editor.apply();
        Toast.makeText(profile.context, "Saved Successfully", Toast.LENGTH_SHORT).show();
    }
}
