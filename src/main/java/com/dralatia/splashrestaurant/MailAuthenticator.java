/*
 * Supplies SMTP credentials to the session built by createMailSession, returning the same fixed
 * account name and password each time it is asked.
 */
package com.dralatia.splashrestaurant;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class MailAuthenticator extends Authenticator {
    final DeliveryFragment fragment;

    MailAuthenticator(DeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication("sender@mail.example", "SMTP_PASSWORD");
    }
}
