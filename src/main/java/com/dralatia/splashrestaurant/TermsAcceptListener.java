/*
 * Handles the accept button of the terms dialog: it asks the host CheckoutA to load a new
 * DeliveryFragment, then dismisses the dialog.
 */
package com.dralatia.splashrestaurant;

import android.app.Dialog;
import android.view.View;

class TermsAcceptListener implements View.OnClickListener {
    final TermsClickListener termsListener;
    final Dialog dialog;

    TermsAcceptListener(TermsClickListener termsListener, Dialog dialog) {
        this.termsListener = termsListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((CheckoutA) termsListener.fragment.context).loadFragment(new DeliveryFragment());
        dialog.dismiss();
    }
}
