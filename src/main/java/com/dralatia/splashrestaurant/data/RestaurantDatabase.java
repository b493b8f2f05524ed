/*
 * Gives the rest of the app typed read and write calls over the six tables that
 * SplashDatabaseHelper creates in splash.db: products, categories, cart lines, ordered lines,
 * order headers and locations. open builds the helper once per instance and stores the writable
 * connection in a static field, so every instance, whatever its own helper, issues queries through
 * whichever connection was opened last. Each write method clears and refills the single
 * per-instance ContentValues before calling insert or update, so one instance must not be used
 * from two threads at once. Methods that return a Cursor hand it over open for the caller to
 * close, while the methods that run rawQuery close their cursor before returning.
 */
package com.dralatia.splashrestaurant.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps the queries on splash.db. open must run before any other method, because the
 * static connection stays null until then and every call would throw NullPointerException.
 */
public class RestaurantDatabase {

    /**
     * Per-instance helper that only open sets; close looks at this field, not at the static
     * connection, to decide whether to act.
     */
    SplashDatabaseHelper dbHelper;
    Context context;
    /**
     * Shared by every instance, so an open or close through any one of them changes the connection
     * all of them query.
     */
    static SQLiteDatabase database;

    /**
     * Projection for product queries; the array order fixes column positions in returned cursors,
     * so callers reading by index depend on it.
     */
    public static final String[] PRODUCT_COLUMNS = { SplashDatabaseHelper.COLUMN_ROW_ID, SplashDatabaseHelper.COLUMN_PRODUCT_ID,
            SplashDatabaseHelper.COLUMN_PRODUCT_NAME, SplashDatabaseHelper.COLUMN_CATEGORY_ID,
            SplashDatabaseHelper.COLUMN_PRODUCT_RATE, SplashDatabaseHelper.COLUMN_PRODUCT_DESC,
            SplashDatabaseHelper.COLUMN_PRODUCT_STATUS, SplashDatabaseHelper.COLUMN_UNIT_ID, SplashDatabaseHelper.COLUMN_UNIT_NAME,
            SplashDatabaseHelper.COLUMN_PRD_QUANTITY, SplashDatabaseHelper.COLUMN_PRODUCT_IMAGE
    };

    public static final String[] LOCATION_COLUMNS = { SplashDatabaseHelper.COLUMN_ROW_ID,
            SplashDatabaseHelper.COLUMN_LOCATION_ID, SplashDatabaseHelper.COLUMN_LOCATION
    };
    public static final String[] CATEGORY_COLUMNS = { SplashDatabaseHelper.COLUMN_ROW_ID,SplashDatabaseHelper.COLUMN_CATEGORY_ID,
            SplashDatabaseHelper.COLUMN_CAT_NAME, SplashDatabaseHelper.COLUMN_CAT_IMAGE, SplashDatabaseHelper.COLUMN_CAT_STATUS
    };
    public static final String[] CART_COLUMNS = { SplashDatabaseHelper.COLUMN_ROW_ID,SplashDatabaseHelper.COLUMN_CATEGORY_ID,
            SplashDatabaseHelper.COLUMN_PRODUCT_ID, SplashDatabaseHelper.COLUMN_PRODUCT_NAME,
            SplashDatabaseHelper.COLUMN_PRODUCT_RATE, SplashDatabaseHelper.COLUMN_PRD_QUANTITY,
            SplashDatabaseHelper.COLUMN_TOTAL_RATE, SplashDatabaseHelper.COLUMN_PRODUCT_IMAGE
    };
    public static final String[] ORDER_COLUMNS = { SplashDatabaseHelper.COLUMN_ROW_ID,SplashDatabaseHelper.COLUMN_CATEGORY_ID,
            SplashDatabaseHelper.COLUMN_PRODUCT_ID, SplashDatabaseHelper.COLUMN_PRODUCT_NAME,
            SplashDatabaseHelper.COLUMN_PRODUCT_RATE, SplashDatabaseHelper.COLUMN_PRD_QUANTITY,
            SplashDatabaseHelper.COLUMN_TOTAL_RATE, SplashDatabaseHelper.COLUMN_PRD_STATUS, SplashDatabaseHelper.COLUMN_PRODUCT_IMAGE
    };
    /**
     * order_table has no row_id column, so unlike the other projections this one starts at
     * order_id.
     */
    public static final String[] ORDER_TABLE_COLUMNS = { SplashDatabaseHelper.COLUMN_ORDER_ID,
            SplashDatabaseHelper.COLUMN_ORDER_DETAILS,SplashDatabaseHelper.COLUMN_CUSTOMER_DETAILS,
            SplashDatabaseHelper.COLUMN_DATE, SplashDatabaseHelper.COLUMN_ORDER_STATUS
    };
    /**
     * Reused by every write method on this instance; each clears it first so keys from the
     * previous call do not leak into the next insert or update.
     */
    ContentValues values;

    public RestaurantDatabase(Context context) {
        this.context = context;
        values = new ContentValues();
    }

    /**
     * Writes productStock into the product_desc column of every product row whose Product_id
     * matches, rewrites Product_id to the same value, and returns how many rows changed, 0 when
     * none match.
     */
    public int updateQuantity(String productId, int productStock) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_ID, productId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_DESC, productStock);

        // String.valueOf on a null String yields the text "null", so a null id here matches only
        // rows whose id is literally that text instead of failing the bind.
        return database.update(
                SplashDatabaseHelper.TABLE_PRODUCT,
                values,
                SplashDatabaseHelper.COLUMN_PRODUCT_ID + "= ?",
                new String[]{String.valueOf(productId)}
        );
    }



    /**
     * Sets prd_status to the text "2" on every orderTable row for this product, in every category,
     * and returns the count of rows changed.
     */
    public int markOrdered(String productId, String status, String orderId) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_PRD_STATUS, "2");
        return database.update(SplashDatabaseHelper.TABLE_ORDERTABLE, values,
                SplashDatabaseHelper.COLUMN_PRODUCT_ID + "= ?",
                new String[]{String.valueOf(productId)});
    }

    /**
     * Updates the cart line matching both product and category; the image column is left as it
     * was, and nothing here multiplies rate by quantity, so totalRate is stored exactly as the
     * caller passes it.
     */
    public int updateCartProduct(String categoryId, String productId, String productName,
                              int productRate, int prdQuantity, int totalRate) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_CATEGORY_ID, categoryId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_ID, productId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_NAME, productName);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_RATE, productRate);
        values.put(SplashDatabaseHelper.COLUMN_PRD_QUANTITY, prdQuantity);
        values.put(SplashDatabaseHelper.COLUMN_TOTAL_RATE, totalRate);
        return database.update(SplashDatabaseHelper.TABLE_CART, values,
                SplashDatabaseHelper.COLUMN_PRODUCT_ID + "= ? AND " + SplashDatabaseHelper.COLUMN_CATEGORY_ID + "=?",
                new String[]{String.valueOf(productId), String.valueOf(categoryId)});
    }



    /**
     * Adds a cart line with no duplicate check, so a second call for the same product and category
     * creates a second row; returns the new row_id, or -1 if SQLite rejects the insert.
     */
    public long insertCartItem(String categoryId,String productId, String productName, int product_rate, int quantity, int totalpayableamt, String image) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_CATEGORY_ID, categoryId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_ID, productId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_NAME, productName);
        // The int rate and quantity land in TEXT columns and are stored as text, while the total
        // goes into a NUMERIC-affinity column and stays a number that getCartTotal can sum.
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_RATE, product_rate);
        values.put(SplashDatabaseHelper.COLUMN_PRD_QUANTITY, quantity);
        values.put(SplashDatabaseHelper.COLUMN_TOTAL_RATE, totalpayableamt);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_IMAGE, image);
        return database.insert(SplashDatabaseHelper.TABLE_CART, null, values);
    }

    /**
     * Adds a category row without checking for an existing category_id; categoryExists or
     * updateCategory is needed to keep one row per id.
     */
    public long insertCategory(String categoryId, String categoryName, String imageURL, String status) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_CATEGORY_ID, categoryId);
        values.put(SplashDatabaseHelper.COLUMN_CAT_NAME, categoryName);
        values.put(SplashDatabaseHelper.COLUMN_CAT_IMAGE, imageURL);
        values.put(SplashDatabaseHelper.COLUMN_CAT_STATUS, status);
        return database.insert(SplashDatabaseHelper.TABLE_MAIN_CATEGORY, null, values);
    }

    /**
     * Writes one order header into order_table, which has no key column, so repeating an order_id
     * stores a second header; returns the SQLite rowid or -1.
     */
    public long insertOrder(String order_id, String orderdetails,String customerdetails, String date, String status) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_ORDER_ID, order_id);
        values.put(SplashDatabaseHelper.COLUMN_ORDER_DETAILS, orderdetails);
        values.put(SplashDatabaseHelper.COLUMN_CUSTOMER_DETAILS, customerdetails);
        values.put(SplashDatabaseHelper.COLUMN_DATE, date);
        values.put(SplashDatabaseHelper.COLUMN_ORDER_STATUS, status);
        return database.insert(SplashDatabaseHelper.TABLE_ORDER, null, values);
    }

    /**
     * Adds one ordered product line to orderTable; all values arrive as strings, and Total_rate's
     * NUMERIC affinity turns a numeric string such as "240" into a number.
     */
    public long insertOrderItem(String categoryId, String productId, String productName, String product_rate, String quantity, String totalpayableamt,String prd_status, String image) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_CATEGORY_ID, categoryId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_ID, productId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_NAME, productName);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_RATE, product_rate);
        values.put(SplashDatabaseHelper.COLUMN_PRD_QUANTITY, quantity);
        values.put(SplashDatabaseHelper.COLUMN_TOTAL_RATE, totalpayableamt);
        values.put(SplashDatabaseHelper.COLUMN_PRD_STATUS, prd_status);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_IMAGE, image);
        return database.insert(SplashDatabaseHelper.TABLE_ORDERTABLE, null, values);
    }


    /**
     * Inserts a product with prd_info stored in the prd_quantity column; nothing stops two rows
     * with the same Product_id, which is why productExists exists.
     */
    public long insertProduct(String productId, String productName, String categoryId, String productRate,
                              String productDescription, String imageUrl, String status,String unitid,String unitname, String prd_info) {

        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_ID, productId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_NAME, productName);
        values.put(SplashDatabaseHelper.COLUMN_CATEGORY_ID, categoryId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_RATE, productRate);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_DESC, productDescription);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_IMAGE, imageUrl);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_STATUS, status);
        values.put(SplashDatabaseHelper.COLUMN_UNIT_ID, unitid);
        values.put(SplashDatabaseHelper.COLUMN_UNIT_NAME, unitname);
        values.put(SplashDatabaseHelper.COLUMN_PRD_QUANTITY, prd_info);
        return database.insert(SplashDatabaseHelper.TABLE_PRODUCT,null, values);

    }

    /**
     * Returns a cursor over one category's products in PRODUCT_COLUMNS order; with no ORDER BY the
     * row order is not defined.
     */
    public Cursor getProductsByCategory(String category_id) {
        return database.query(SplashDatabaseHelper.TABLE_PRODUCT, PRODUCT_COLUMNS, SplashDatabaseHelper.COLUMN_CATEGORY_ID + "=?",
                new String[]{String.valueOf(category_id)}, null, null, null);
    }

    /**
     * Can be called again after close: the helper is reused and getWritableDatabase returns a new
     * or still-open connection, creating splash.db through onCreate on first use.
     */
    public SQLiteDatabase open() {
        // Only create the DB helper if it's not already created.
        if (dbHelper == null) {
            dbHelper = new SplashDatabaseHelper(context);
        }
        database = dbHelper.getWritableDatabase(); // Open the writable database connection
        return database;
    }

    /**
     * Matches on both id and rate, compared as text because product_rate is a TEXT column: with
     * "120" stored, a check for "120.0" returns false.
     */
    public boolean productExists(String productId, String productRate) {
        boolean recordExists;

        String QUERY = SplashDatabaseHelper.COLUMN_PRODUCT_ID + "=? AND " +
                SplashDatabaseHelper.COLUMN_PRODUCT_RATE + "=?";

        String string = "SELECT * FROM " + SplashDatabaseHelper.TABLE_PRODUCT + " WHERE " + QUERY;
        Cursor cursor = database.rawQuery(string, new String[]{String.valueOf(productId), String.valueOf(productRate)});

        // The cursor is closed on both branches, so only the boolean leaves this method.
        if(cursor.getCount()<=0){
            cursor.close();
            recordExists = false;
        }else {
            cursor.close();
            recordExists = true;
        }
        return recordExists;
    }

    /**
     * Overwrites every field, status and image included, of orderTable rows matching both product
     * and category; returns rows changed, 0 when that line is not stored yet.
     */
    public int updateOrderItem(String categoryId,String productId, String productName, String product_rate, String quantity, String totalpayableamt, String image, String status) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_CATEGORY_ID, categoryId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_ID, productId);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_NAME, productName);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_RATE, product_rate);
        values.put(SplashDatabaseHelper.COLUMN_PRD_QUANTITY, quantity);
        values.put(SplashDatabaseHelper.COLUMN_TOTAL_RATE, totalpayableamt);
        values.put(SplashDatabaseHelper.COLUMN_PRD_STATUS, status);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_IMAGE, image);
        return database.update(SplashDatabaseHelper.TABLE_ORDERTABLE, values,
                SplashDatabaseHelper.COLUMN_PRODUCT_ID + "= ? AND " + SplashDatabaseHelper.COLUMN_CATEGORY_ID + "=?",
                new String[]{String.valueOf(productId), String.valueOf(categoryId)});
    }

    /**
     * Adds a location with no duplicate check; locationExists tells whether the id is already
     * stored.
     */
    public long insertLocation(String locationid,String location) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_LOCATION_ID, locationid);
        values.put(SplashDatabaseHelper.COLUMN_LOCATION, location);
        return database.insert(SplashDatabaseHelper.TABLE_LOCATION, null, values);
    }

    /**
     * Updates name, image and status by category_id but leaves the id itself; the int count from
     * update is widened to the long return.
     */
    public long updateCategory(String category_id, String cat_name, String cat_image, String status) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_CAT_NAME, cat_name);
        values.put(SplashDatabaseHelper.COLUMN_CAT_IMAGE, cat_image);
        values.put(SplashDatabaseHelper.COLUMN_CAT_STATUS, status);
        return database.update(SplashDatabaseHelper.TABLE_MAIN_CATEGORY, values, SplashDatabaseHelper.COLUMN_CATEGORY_ID + "= ?",
                new String[]{String.valueOf(category_id)});
    }

    /**
     * Replaces every field but Product_id on all rows with that id; category_id is among them, so
     * this can move a product into another category.
     */
    public long updateProduct(String product_id, String product_name, String category_id, String product_rate,
                              String product_desc, String product_image, String product_status, String unitid, String unitname,String prd_quantity) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_NAME, product_name);
        values.put(SplashDatabaseHelper.COLUMN_CATEGORY_ID, category_id);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_RATE, product_rate);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_DESC, product_desc);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_IMAGE, product_image);
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_STATUS, product_status);
        values.put(SplashDatabaseHelper.COLUMN_UNIT_ID, unitid);
        values.put(SplashDatabaseHelper.COLUMN_UNIT_NAME, unitname);
        values.put(SplashDatabaseHelper.COLUMN_PRD_QUANTITY, prd_quantity);
        return database.update(SplashDatabaseHelper.TABLE_PRODUCT, values,
                SplashDatabaseHelper.COLUMN_PRODUCT_ID + "= ?", new String[]{String.valueOf(product_id)});
    }

    /**
     * Closes the connection shared by all instances; open must be called again before any
     * further query.
     */
    public void close() {
        // Close the database once the helper has been created.
        if (dbHelper != null) {
            // Closes whatever connection the static field currently holds, which may have been
            // opened through another instance.
            database.close();
        }
    }


    /**
     * Any count above zero returns true, including duplicates left by repeated insertCategory
     * calls.
     */
    public boolean categoryExists(String category_id) {
        boolean recordExists;

        String QUERY = SplashDatabaseHelper.COLUMN_CATEGORY_ID + "=?";

        String string = "SELECT * FROM " + SplashDatabaseHelper.TABLE_MAIN_CATEGORY + " WHERE " + QUERY;
        Cursor cursor = database.rawQuery(string, new String[]{String.valueOf(category_id)});
        if(cursor.getCount()<=0){
            cursor.close();
            recordExists = false;
        }else {
            cursor.close();
            recordExists = true;
        }
        return recordExists;
    }

    /**
     * Unlike updateOrderItem, this matches by product id alone, so the new quantity, total and
     * status go to that product's lines in every category.
     */
    public int updateOrderDetails(String productId, String quantity, String totalprice, String status) {
        values.clear();
        values.put(SplashDatabaseHelper.COLUMN_PRODUCT_ID, productId);
        values.put(SplashDatabaseHelper.COLUMN_PRD_QUANTITY, quantity);
        values.put(SplashDatabaseHelper.COLUMN_TOTAL_RATE, totalprice);
        values.put(SplashDatabaseHelper.COLUMN_PRD_STATUS, status);
        return database.update(SplashDatabaseHelper.TABLE_ORDERTABLE, values,
                SplashDatabaseHelper.COLUMN_PRODUCT_ID + "= ?",
                new String[]{String.valueOf(productId)});
    }

    /**
     * cat_status is compared as text, so "1" and "01" select different rows.
     */
    public Cursor getCategoriesByStatus(String status) {
        return database.query(SplashDatabaseHelper.TABLE_MAIN_CATEGORY, CATEGORY_COLUMNS, SplashDatabaseHelper.COLUMN_CAT_STATUS + "=?",
                new String[]{String.valueOf(status)}, null, null, null);
    }

    /**
     * Deletes every category; maincategory's key has no AUTOINCREMENT, so row_id numbering starts
     * over at 1 on the next insert.
     */
    public void clearCategories() {
        database.delete(SplashDatabaseHelper.TABLE_MAIN_CATEGORY, null, null);
    }

    /**
     * Returns cart lines for a product across all categories, so more than one row can come back.
     */
    public Cursor getCartProduct(String productId) {
        return database.query(SplashDatabaseHelper.TABLE_CART, CART_COLUMNS, SplashDatabaseHelper.COLUMN_PRODUCT_ID + "=?",
                new String[]{String.valueOf(productId)}, null, null, null);
    }

    public void clearProducts() {
        database.delete(SplashDatabaseHelper.TABLE_PRODUCT, null, null);
    }

    /**
     * Removes every cart line for the product whatever its category and returns how many were
     * deleted.
     */
    public int deleteCartProduct(String productId) {
        int i=database.delete(SplashDatabaseHelper.TABLE_CART, SplashDatabaseHelper.COLUMN_PRODUCT_ID + "=?", new String[]{String.valueOf(productId)});
        return i;
    }

    public Cursor getCartItems() {
        Cursor cursor = database.query(SplashDatabaseHelper.TABLE_CART, CART_COLUMNS, null, null, null, null, null);
        return cursor;
    }

    /**
     * Status is compared as text, so pass "2" to get the rows marked by markOrdered.
     */
    public Cursor getOrdersByStatus(String status) {
        return database.query(SplashDatabaseHelper.TABLE_ORDERTABLE, ORDER_COLUMNS, SplashDatabaseHelper.COLUMN_PRD_STATUS + "=?",
                new String[]{String.valueOf(status)}, null, null, null,null);
    }

    /**
     * Counts cart rows by loading them all; the count comes back as a decimal string, for example
     * "3", and stays "0" if reading the count throws.
     */
    public String getCartCount() {
        int count = 0;
        String selectQuery = " SELECT * FROM " + SplashDatabaseHelper.TABLE_CART;
        Cursor c = database.rawQuery(selectQuery, null);
        try {
            count = c.getCount();
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        return String.valueOf(count);
    }

    /**
     * Returns a cursor with every row for that category_id, more than one if it was inserted
     * twice.
     */
    public Cursor getCategoryById(String category_id) {
        return database.query(SplashDatabaseHelper.TABLE_MAIN_CATEGORY, CATEGORY_COLUMNS, SplashDatabaseHelper.COLUMN_CATEGORY_ID + "=?",
                new String[]{String.valueOf(category_id)}, null, null, null);
    }

    /**
     * Empties orderTable, the per-product lines, and leaves the order headers in order_table;
     * removeOrders clears those.
     */
    public void clearOrders() {
        database.delete(SplashDatabaseHelper.TABLE_ORDERTABLE, null, null);
    }

    /**
     * Returns every ordered line whatever its prd_status; getOrdersByStatus filters the same
     * table.
     */
    public Cursor getAllOrders() {
        Cursor cursor = database.query(SplashDatabaseHelper.TABLE_ORDERTABLE, ORDER_COLUMNS, null, null, null, null, null);
        return cursor;
    }

    /**
     * Same pattern as categoryExists: true as soon as one location row carries the id.
     */
    public boolean locationExists(String locationId) {
        boolean recordExists;

        String QUERY = SplashDatabaseHelper.COLUMN_LOCATION_ID + "=?";

        String string = "SELECT * FROM " + SplashDatabaseHelper.TABLE_LOCATION + " WHERE " + QUERY;
        Cursor cursor = database.rawQuery(string, new String[]{String.valueOf(locationId)});
        if(cursor.getCount()<=0){
            cursor.close();
            recordExists = false;
        }else {
            cursor.close();
            recordExists = true;
        }
        return recordExists;
    }

    /**
     * SUM always yields one row, even for an empty cart, so moveToFirst succeeds; a NULL sum reads
     * as 0 and getInt truncates, so lines of 12.50 and 7.25 give 19, not 19.75.
     */
    public int getCartTotal() {
        int totalAmount = 0;
        // SELECT SUM(Total_rate ) FROM cart_table

        String selectQuery = "SELECT  SUM ("+ SplashDatabaseHelper.COLUMN_TOTAL_RATE+" ) FROM " + SplashDatabaseHelper.TABLE_CART;
        Cursor mcursor = database.rawQuery(selectQuery, null);
        if (mcursor.moveToFirst()) {
             totalAmount=mcursor.getInt(0);
        }
        mcursor.close();
        return totalAmount;
    }

    /**
     * After this getCartCount gives "0" and getCartTotal gives 0.
     */
    public void clearCartItems() {
        database.delete(SplashDatabaseHelper.TABLE_CART, null, null);
    }

    /**
     * Returns all locations with location_id before location, the reverse of their order in the
     * table definition.
     */
    public Cursor getAllLocations() {
        Cursor cursor = database.query(SplashDatabaseHelper.TABLE_LOCATION, LOCATION_COLUMNS, null, null, null, null, null);
        return cursor;
    }

    public void clearLocations() {
        database.delete(SplashDatabaseHelper.TABLE_LOCATION, null, null);
    }

    public void removeCategories() {
        database.delete(SplashDatabaseHelper.TABLE_MAIN_CATEGORY, null, null);
    }

    public void removeProducts() {
        database.delete(SplashDatabaseHelper.TABLE_PRODUCT, null, null);
    }

    /**
     * Reads the order headers from order_table, not the orderTable lines read by getAllOrders; the
     * two table names differ only in case and an underscore.
     */
    public Cursor getOrderTable() {
        Cursor cursor = database.query(SplashDatabaseHelper.TABLE_ORDER, ORDER_TABLE_COLUMNS, null, null, null, null, null);
        return cursor;
    }

    public void removeOrders() {
        database.delete(SplashDatabaseHelper.TABLE_ORDER, null, null);
    }
}
