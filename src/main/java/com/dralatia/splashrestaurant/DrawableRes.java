/*
 * Holds the integer resource identifier for the launcher icon drawable.
 */
package com.dralatia.splashrestaurant;

public final class DrawableRes {
    public final static int ic_launcher = 0x7f030000;
}
