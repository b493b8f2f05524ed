/*
 * Holds the image view for one slider page. The constructor casts the given view, so it must be a
 * SimpleDraweeView, which is what SliderAdapter.createImageHolder supplies.
 */
package com.dralatia.splashrestaurant;

import android.view.View;

import com.dralatia.splashrestaurant.view.PagerViewHolderBase;

public class SliderViewHolder extends PagerViewHolderBase {
    final SliderAdapter adapter;
    com.facebook.drawee.view.SimpleDraweeView imageView;

    protected SliderViewHolder(SliderAdapter adapter, @android.support.annotation.NonNull View view) {
        super(view);
        this.adapter = adapter;
        imageView = (com.facebook.drawee.view.SimpleDraweeView)
                view;
    }
}
