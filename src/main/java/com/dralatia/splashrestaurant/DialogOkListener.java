/*
 * Handles the okay button of the delivery dialog: it dismisses the dialog, then builds a
 * PlaceOrderTask for the DeliveryFragment behind the click listener and calls execute on it.
 */
package com.dralatia.splashrestaurant;

import android.app.Dialog;
import android.view.View;

class DialogOkListener implements View.OnClickListener {
    final DeliveryClickListener deliveryClickListener;
    final Dialog dialog;

    DialogOkListener(DeliveryClickListener deliveryClickListener, Dialog dialog) {
        this.deliveryClickListener = deliveryClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new PlaceOrderTask(deliveryClickListener.fragment).execute();
    }
}
