/*
 * Validates and saves the delivery form when the order button is tapped. It copies the six inputs
 * into DeliveryFragment fields and rejects the first one that is too short with a Fill all details
 * toast. Otherwise it stores all six in shared preferences. With a network connection it shows a
 * dialog whose okay button goes to DialogOkListener; without one it shows a connection toast.
 */
package com.dralatia.splashrestaurant;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.dralatia.splashrestaurant.data.AppPreferences;

class DeliveryClickListener implements View.OnClickListener {
    final DeliveryFragment fragment;

    DeliveryClickListener(DeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The values are stored on the fragment so that later steps and the preference writes
        // below read the same strings.
        fragment.customerName = fragment.nameInput.getText().toString();
        fragment.customerAddress = fragment.addressInput.getText().toString();
        fragment.city = fragment.cityInput.getText().toString();
        fragment.postalCode = fragment.postalInput.getText().toString();
        fragment.customerPhone = fragment.phoneInput.getText().toString();
        fragment.customerEmail = fragment.emailInput.getText().toString();
        // Minimum lengths: name 1, address and city 4, postal code 6, phone 9, email 1. A postal
        // code of 12345 has length 5, fails its check and stops at that toast.
        if (fragment.customerName.length() <= 0) {
            Toast.makeText(fragment.context, "Fill all details", Toast.LENGTH_SHORT).show();
        } else if (fragment.customerAddress.length() <= 3) {
            Toast.makeText(fragment.context, "Fill all details", Toast.LENGTH_SHORT).show();
        } else if (fragment.city.length() <= 3) {
            Toast.makeText(fragment.context, "Fill all details", Toast.LENGTH_SHORT).show();
        } else if (fragment.postalCode.length() <= 5) {
            Toast.makeText(fragment.context, "Fill all details", Toast.LENGTH_SHORT).show();
        } else if (fragment.customerPhone.length() <= 8) {
            Toast.makeText(fragment.context, "Fill all details", Toast.LENGTH_SHORT).show();
        } else if (fragment.emailInput.getText().toString().length() == 0) {
            Toast.makeText(fragment.context, "Fill all details", Toast.LENGTH_SHORT).show();
        } else {
            // Saved before the network check, so the next DeliveryFragment.onCreateView prefills
            // these keys even when the order cannot go out.
            SharedPreferences.Editor editor = AppPreferences.preferences.edit();
            editor.putString("strname", fragment.customerName);
            editor.putString("straddress", fragment.customerAddress);
            editor.putString("strcity", fragment.city);
            editor.putString("strpincode", fragment.postalCode);
            editor.putString("strphone", fragment.customerPhone);
            editor.putString("strmail", fragment.customerEmail);
            editor.apply();
            if (fragment.isNetworkAvailable(fragment.context)) {
                Dialog dialog = new Dialog(fragment.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog);
                dialog.show();
                Button ok = (Button) dialog.findViewById(R.id.okay);
                ok.setOnClickListener(new DialogOkListener(this, dialog));
                // Returns so that the connection toast below shows only when no network was found.
                return;
            }
            Toast.makeText(fragment.context, "Check Your Internet Connections", Toast.LENGTH_SHORT).show();
        }
    }
}
