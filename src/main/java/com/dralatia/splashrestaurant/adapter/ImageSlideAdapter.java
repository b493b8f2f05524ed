/*
 * Shows one ViewPager page per entry in a list of image addresses, inflating a layout for each
 * page and having Glide fetch and centre-crop the picture into it. The pager calls instantiateItem
 * to add a page and destroyItem to remove it, and saveState returns null so no pager state is
 * kept.
 */
package com.dralatia.splashrestaurant.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralatia.splashrestaurant.R;

import java.util.ArrayList;

public class ImageSlideAdapter extends PagerAdapter {




    com.android.volley.toolbox.ImageLoader loader;
    private ArrayList imageUrls;


    private Context context;

    private LayoutInflater inflater;

    public ImageSlideAdapter(Context context,ArrayList imgUrls) {
        this.context = context;
        imageUrls=imgUrls;
         inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        assert imageLayout != null;
        ImageView myImage = (ImageView) imageLayout
                .findViewById(R.id.image);
        String imgurl="http://"+ (String) imageUrls.get(position);
        com.bumptech.glide.Glide.with(context).load(imgurl).asBitmap().centerCrop().dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(myImage);
        // The page is added at index 0 of the container, and the returned view is the key that
        // isViewFromObject later compares against.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
