package com.dralatia.splashrestaurant;

import android.net.Uri;
import android.view.ViewGroup;

import com.dralatia.splashrestaurant.view.PagerAdapterBase;

import java.util.List;

class SliderAdapter extends PagerAdapterBase<SliderViewHolder> {
    final MainProduct product;

    public List images;

    private SliderAdapter(MainProduct product) {
        this.product = product;
    }

    @Override
    protected int getItemCount() {
        // A null images list counts as zero pages instead of throwing.
        return images == null ? 0 : images.size();
    }

    @Override
    protected SliderViewHolder createImageHolder(ViewGroup container) {
        com.facebook.drawee.view.SimpleDraweeView imageView = new com.facebook.drawee.view.SimpleDraweeView(container.getContext());
        return new SliderViewHolder(this, imageView);
    }

    @Override
    protected void onHolderAttached(SliderViewHolder holder) {

    }

    @Override
    protected void bindImage(SliderViewHolder holder, int position) {
        // The prefix is always added, so entries must be stored without a scheme.
        holder.imageView.setImageURI(Uri.parse("http://" + (String) images.get(position)));
    }
}
