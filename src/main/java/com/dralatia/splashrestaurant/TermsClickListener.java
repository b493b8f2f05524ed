/*
 * Opens the terms dialog when ConfirmFragment's confirm button is tapped. It gives the dialog's
 * save button a transparent background and a TermsAcceptListener that moves on to delivery.
 */
package com.dralatia.splashrestaurant;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class TermsClickListener implements View.OnClickListener {
    final ConfirmFragment fragment;

    TermsClickListener(ConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds and shows a new dialog; the save button must exist in the terms layout,
        // or the listener call below fails.
        Dialog dialog = new Dialog(fragment.context);
        dialog.setContentView(R.layout.terms);
        dialog.show();
        Button save = (Button) dialog.findViewById(R.id.save);
        save.setBackgroundColor(Color.TRANSPARENT);
        save.setOnClickListener(new TermsAcceptListener(this, dialog));
    }
}
