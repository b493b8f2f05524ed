/*
 * Shows an editable profile form with name, location, address, city, pincode, phone and email
 * fields. onCreate reads each value from shared preferences under keys such as strname and
 * strphone and places it in the matching EditText. Each read defaults to an empty string, so a
 * first visit shows blank fields. Saving is handed to ProfileSaveListener, which receives this
 * activity.
 */
package com.dralatia.splashrestaurant;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dralatia.splashrestaurant.data.AppPreferences;

public class MyProfile extends android.support.v7.app.AppCompatActivity {

    Button saveButton;
    Context context;
    String nameText;
    EditText nameInput;
    String locationText;
    EditText locationInput;
    String addressText;
    EditText addressInput;
    String cityText;
    EditText cityInput;
    String pincodeText;
    EditText pincodeInput;
    String phoneText;
    EditText phoneInput;
    String emailText;
    EditText emailInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile);
        context = this;
        // Sets the shared handle before the reads below, which depend on it.
        AppPreferences.preferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        nameInput=(EditText)findViewById(R.id.edtname);
        locationInput=(EditText)findViewById(R.id.edtlocation);
        addressInput=(EditText)findViewById(R.id.edtaddres);
        cityInput=(EditText)findViewById(R.id.edtcity);
        pincodeInput=(EditText)findViewById(R.id.edtpincode);
        phoneInput=(EditText)findViewById(R.id.edtphone);
        emailInput=(EditText)findViewById(R.id.edtmail);
        saveButton=(Button)findViewById(R.id.btnsave);

        // Each key pairs with one input field; strphone is the same key that OrderDetails reads
        // into its phone field.
        String name = AppPreferences.preferences.getString("strname", "");
        String location= AppPreferences.preferences.getString("strlocation", "");
        String address = AppPreferences.preferences.getString("straddress", "");
        String city= AppPreferences.preferences.getString("strcity", "");
        String pincode = AppPreferences.preferences.getString("strpincode", "");
        String phone= AppPreferences.preferences.getString("strphone", "");
        String mail = AppPreferences.preferences.getString("strmail", "");
        nameInput.setText(name);
        locationInput.setText(location);
        addressInput.setText(address);
        cityInput.setText(city);
        pincodeInput.setText(pincode);
        phoneInput.setText(phone);
        emailInput.setText(mail);

        // The listener holds this activity, so it can reach the input fields and the preferences
        // handle directly.
        saveButton.setOnClickListener(new ProfileSaveListener(MyProfile.this));

    }
}
