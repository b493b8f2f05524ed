/*
 * Turns the abstract holder hooks into ViewPager pages. instantiateItem creates a new holder,
 * binds it, adds its view and then calls onHolderAttached, returning the holder as the page key.
 * isViewFromObject and destroyItem match and remove pages by that holder's itemView, so the key
 * passed back must be a holder from instantiateItem.
 */
package com.dralatia.splashrestaurant.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A PagerAdapter that makes one holder a page: it creates it, binds it to the page's position and
 * adds its view to the pager.
 */
public abstract class PagerAdapterBase<VH extends PagerViewHolderBase> extends PagerAdapter {

    protected abstract int getItemCount();

    protected abstract VH createImageHolder(ViewGroup container);

    protected abstract void onHolderAttached(VH holder);

    protected abstract void bindImage(VH holder, int position);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Nothing is recycled: every instantiation creates a new holder, and bindImage runs before
        // the view is in the container.
        VH holder = createImageHolder(container);
        bindImage(holder, position);
        container.addView(holder.itemView);
        onHolderAttached(holder);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((PagerViewHolderBase) object).itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((PagerViewHolderBase) object).itemView == view;
    }
}
