/*
 * Moves MainProduct's image slider on by one page each time it runs, wrapping to the first page,
 * and then reapplies the accordion page transformer.
 */
package com.dralatia.splashrestaurant;

class SlideRunnable implements Runnable {
    private final MainProduct product;

    SlideRunnable(MainProduct product) {
        this.product = product;
    }

    @Override
    public void run() {
        // Increments first, then compares: with NUM_PAGES 3 and starting at 0, the pages go 1, 2,
        // 0, 1.
        if (++MainProduct.currentPage >= MainProduct.NUM_PAGES) {
            MainProduct.currentPage = 0;
        }
        product.sliderPager.setCurrentItem(MainProduct.currentPage, true);
        try {
            // Creates a new transformer by reflection on every tick; if that fails, the error is
            // only printed.
            product.sliderPager.setPageTransformer(true, com.eftimoff.viewpagertransformers.AccordionTransformer.class.newInstance());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
