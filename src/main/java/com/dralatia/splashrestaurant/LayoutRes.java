/*
 * Holds integer resource identifiers for the two layout resources, main and mainactivity.
 */
package com.dralatia.splashrestaurant;

public final class LayoutRes {
    public final static int main = 0x7f0d0000;
    public final static int mainactivity = 0x7f0d0001;
}
