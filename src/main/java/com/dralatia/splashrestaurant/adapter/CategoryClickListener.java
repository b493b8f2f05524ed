package com.dralatia.splashrestaurant.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;

import com.dralatia.splashrestaurant.MainProduct;
import com.dralatia.splashrestaurant.data.AppPreferences;

/**
 * On a tap, stores the category's row id and name in preferences, then always opens MainProduct.
 */
class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(final View p1) {

        String categoryId = (String) adapter.ids.get(position);
        AppPreferences.database.open();
        Cursor cc = AppPreferences.database.getCategoryById(categoryId);
        String name=(String) adapter.names.get(position);

        // If no category row matches, catid and catname keep their earlier values, yet MainProduct
        // still opens.
        if (cc == null || !cc.moveToFirst()) {
            //Data not available
        } else {
            cc.moveToFirst();
            // The stored catid is the database row_id, not the id string from the adapter's list.
            String id = cc.getString(cc.getColumnIndex("row_id"));
            SharedPreferences.Editor editor = AppPreferences.preferences.edit();
            editor.putString("catid", id);
            editor.putString("catname", name);
            editor.apply();
        }
        if (cc != null) {
            cc.close();
        }
        Intent intent = new Intent(adapter.context, MainProduct.class);
        adapter.context.startActivity(intent);
    }
}
