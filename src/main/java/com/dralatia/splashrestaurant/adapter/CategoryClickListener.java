/*
 * Handles a tap on a category image. It looks up the category in the shared database by the id at
 * the captured position. When a row is found, it saves that row's row_id and the displayed name in
 * preferences under "catid" and "catname". It then starts MainProduct whether or not the lookup
 * found anything.
 */
package com.dralatia.splashrestaurant.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;

import com.dralatia.splashrestaurant.MainProduct;
import com.dralatia.splashrestaurant.data.AppPreferences;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(final View view) {

        String categoryId = (String) adapter.ids.get(position);
        // The database is opened before the query, since this may be its first use on this path.
        AppPreferences.database.open();
        Cursor cursor = AppPreferences.database.getCategoryById(categoryId);
        String name=(String) adapter.names.get(position);

        // If no row is found, "catid" and "catname" keep their previous values, and the next
        // screen still opens with them.
        if (cursor == null || !cursor.moveToFirst()) {
            //Data not available
        } else {
            cursor.moveToFirst();
            String id = cursor.getString(cursor.getColumnIndex("row_id"));
            SharedPreferences.Editor editor = AppPreferences.preferences.edit();
            editor.putString("catid", id);
            editor.putString("catname", name);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so MainProduct can read the new values right away.
            editor.apply();
        }
        if (cursor != null) {
            cursor.close();
        }
        Intent intent = new Intent(adapter.context, MainProduct.class);
        adapter.context.startActivity(intent);
    }
}
