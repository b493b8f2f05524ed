/*
 * Supplies ViewPager pages for a product screen: each page inflates the text_slide layout and
 * loads its background through the shared Volley ImageLoader from ImageLoaderManager. It uses the
 * View-based instantiateItem and destroyItem overloads and casts the container to ViewPager, so it
 * works only inside a ViewPager. The page count equals the size of the list.
 */
package com.dralatia.splashrestaurant.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatia.splashrestaurant.MainProduct;
import com.dralatia.splashrestaurant.R;
import com.dralatia.splashrestaurant.network.AppConfig;
import com.dralatia.splashrestaurant.network.ImageLoaderManager;

import java.util.ArrayList;

public class ProductSlideAdapter extends PagerAdapter {
    Activity activity;
    ArrayList imageUrls;

    /**
     * These fields hold the views of the most recently created page only, since every
     * instantiateItem call overwrites them.
     */
    ImageView backgroundImage;
    View slideView;
    TextView titleText;
    TextView contentText;

    public static int startOffset = 1000;

    // Constructor
    public ProductSlideAdapter(MainProduct activity, ArrayList imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {

        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        slideView = inflater.inflate(R.layout.text_slide, null);

        backgroundImage = (ImageView) slideView.findViewById(R.id.background_slide);
        contentText = (TextView) slideView.findViewById(R.id.slideContent);
        titleText = (TextView) slideView.findViewById(R.id.slideTitle);
        ImageLoaderManager.getInstance(activity).getImageLoader()
                .get("http://"+ AppConfig.authToken+(String) imageUrls.get(position),com.android.volley.toolbox.ImageLoader.getImageListener(backgroundImage,0,0));
        ((ViewPager) container).addView(slideView,0);
        return slideView;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
