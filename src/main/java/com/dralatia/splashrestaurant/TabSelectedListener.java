/*
 * Moves MainProduct's category pager to the page of the tab the user selects; unselect and
 * reselect events do nothing.
 */
package com.dralatia.splashrestaurant;

import android.support.design.widget.TabLayout;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final TabSetupRunnable tabSetup;

    TabSelectedListener(TabSetupRunnable tabSetup) {
        this.tabSetup = tabSetup;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position equals the pager index because the tabs are built from this pager.
        tabSetup.product.categoryPager.setCurrentItem(tab.getPosition());
    }
}
