/*
 * Wraps the single view of one pager page; the reference is final, so a holder stays tied to the
 * view it was made with.
 */
package com.dralatia.splashrestaurant.view;

import android.view.View;

/**
 * The view of one page of a PagerAdapterBase.
 */
public class PagerViewHolderBase {

    public final View itemView;

    public PagerViewHolderBase(View itemView) {
        this.itemView = itemView;
    }
}
