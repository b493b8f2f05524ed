package com.dralatia.splashrestaurant;

import android.view.View;

import com.dralatia.splashrestaurant.view.PagerViewHolderBase;

public class SliderViewHolder extends PagerViewHolderBase {
    final SliderAdapter adapter;
    com.facebook.f.h.h imageView;

    protected SliderViewHolder(SliderAdapter paramImageAdapter, @android.support.annotation.aa View view) {
        super(view);
        adapter = paramImageAdapter;
        imageView = (com.facebook.f.h.h)
                view;
    }
}
