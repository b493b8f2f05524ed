package com.dralatia.splashrestaurant;

import android.view.View;

import com.dralatia.splashrestaurant.view.PagerViewHolderBase;

public class SliderViewHolder extends PagerViewHolderBase {
    final SliderAdapter adapter;
    com.facebook.drawee.view.SimpleDraweeView imageView;

    protected SliderViewHolder(SliderAdapter paramImageAdapter, @android.support.annotation.NonNull View view) {
        super(view);
        adapter = paramImageAdapter;
        imageView = (com.facebook.drawee.view.SimpleDraweeView)
                view;
    }
}
