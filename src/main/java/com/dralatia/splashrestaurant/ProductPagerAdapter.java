/*
 * Supplies one page per product category to a ViewPager, with the page count and tab titles taken
 * from MainProduct.categoryNames. getItem builds each page through newInstance on a
 * ProductListFragment, passing the category id and name at the same index. categoryIds must
 * therefore be parallel to categoryNames and hold Integer values.
 */
package com.dralatia.splashrestaurant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dralatia.splashrestaurant.data.AppPreferences;

class ProductPagerAdapter extends FragmentStatePagerAdapter {
	ProductListFragment fragmentFactory = new ProductListFragment();
	final MainProduct product;

	public ProductPagerAdapter(MainProduct product,FragmentManager fm) {
		super(fm);
		this.product = product;
	}

	@Override
	public int getCount() {
		return product.categoryNames.size();
	}

	@Override
	public Fragment getItem(int pos) {
		String catid = AppPreferences.preferences.getString("catid", "");
		String catname = AppPreferences.preferences.getString("catname", "");
		return  fragmentFactory.newInstance((Integer) product.categoryIds.get(pos),(String) product.categoryNames.get(pos));
	}

	@Override
	public CharSequence getPageTitle(int position) {
			return (CharSequence) product.categoryNames.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
	
	
}
