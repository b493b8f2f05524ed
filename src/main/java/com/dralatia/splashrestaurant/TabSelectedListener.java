package com.dralatia.splashrestaurant;

import android.support.design.widget.cx;
import android.support.design.widget.dc;

class TabSelectedListener implements cx {
    private final TabSetupRunnable tabSetup;

    TabSelectedListener(TabSetupRunnable tabSetup) {
        this.tabSetup = tabSetup;
    }

    @Override
    public void b(dc tab) {

    }

    @Override
    public void c(dc tab) {

    }

    @Override
    public void a(dc tab) {
        tabSetup.product.vpagerz.setCurrentItem(tab.d());
    }
}
