/*
 * Links MainProduct's tab layout to its category pager, creating one tab per page, then installs
 * TabSelectedListener; MainProduct posts it after setting the pager adapter.
 */
package com.dralatia.splashrestaurant;

class TabSetupRunnable implements Runnable {
    final MainProduct product;

    TabSetupRunnable(MainProduct product) {
        this.product = product;
    }

    @Override
    public void run() {
        product.tabLayout.setupWithViewPager(product.categoryPager);
        product.tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
    }
}
