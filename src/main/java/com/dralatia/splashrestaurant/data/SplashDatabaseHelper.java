/*
 * Creates and versions the local SQLite file splash.db, naming every table and column that
 * RestaurantDatabase uses and holding the CREATE statements for six tables. Android calls onCreate
 * the first time the file is opened and onUpgrade when DATABASE_VERSION is higher than the version
 * stored in the file. onUpgrade drops all six tables and rebuilds them through onCreate, so any
 * version bump erases stored data.
 */
package com.dralatia.splashrestaurant.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SplashDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes the next open run onUpgrade, which drops every table, so cart, orders and
     * cached catalog rows are erased.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "splash.db";

    public static final String TABLE_PRODUCT = "product";
    /**
     * row_id is shared by name across tables; in product and maincategory it aliases SQLite's
     * rowid without AUTOINCREMENT, so ids of deleted rows can be reused.
     */
    public static final String COLUMN_ROW_ID = "row_id";
    public static final String COLUMN_PRODUCT_ID = "Product_id";
    public static final String COLUMN_PRODUCT_NAME = "Product_name";
    public static final String COLUMN_CATEGORY_ID = "category_id";
    public static final String COLUMN_PRODUCT_RATE = "product_rate";
    public static final String COLUMN_PRODUCT_IMAGE = "product_image";
    public static final String COLUMN_PRODUCT_STATUS = "product_status";
    public static final String COLUMN_PRODUCT_DESC = "product_desc";
    public static final String COLUMN_UNIT_ID = "unitid";
    public static final String COLUMN_UNIT_NAME = "unitname";

    public static final String TABLE_MAIN_CATEGORY = "maincategory";
    public static final String COLUMN_CAT_NAME = "cat_name";
    public static final String COLUMN_CAT_IMAGE = "cat_image";
    public static final String COLUMN_CAT_STATUS = "cat_status";

    public static final String TABLE_CART = "cart_table";
    public static final String COLUMN_TOTAL_RATE = "Total_rate";
    public static final String COLUMN_PRD_QUANTITY = "prd_quantity";

    /**
     * orderTable holds one row per ordered product and is a separate table from order_table below,
     * which holds one row per order.
     */
    public static final String TABLE_ORDERTABLE = "orderTable";
    public static final String COLUMN_PRD_STATUS = "prd_status";

    public static final String TABLE_LOCATION = "location_table";
    public static final String COLUMN_LOCATION = "location";
    public static final String COLUMN_LOCATION_ID = "location_id";

    public static final String TABLE_ORDER = "order_table";
    public static String COLUMN_ORDER_ID = "order_id";
    public static String COLUMN_ORDER_DETAILS = "order_details";
    public static String COLUMN_CUSTOMER_DETAILS = "customer_details";
    public static String COLUMN_DATE = "date";
    public static String COLUMN_ORDER_STATUS = "orderstatus";

    /**
     * Every product field, rate and quantity included, is TEXT, so comparisons and sorts on them
     * work on strings: "90" sorts after "120".
     */
    public static final String CREATE_PRODUCT_TABLE = "CREATE TABLE " + TABLE_PRODUCT + "("
            + COLUMN_ROW_ID + " INTEGER PRIMARY KEY , "
            + COLUMN_PRODUCT_ID + " TEXT , "
            + COLUMN_PRODUCT_NAME + " TEXT , "
            + COLUMN_CATEGORY_ID + " TEXT , "
            + COLUMN_PRODUCT_RATE + " TEXT , "
            + COLUMN_PRODUCT_DESC + " TEXT , "
            + COLUMN_PRODUCT_STATUS + " TEXT , "
            + COLUMN_UNIT_ID + " TEXT , "
            + COLUMN_UNIT_NAME + " TEXT , "
            + COLUMN_PRD_QUANTITY + " TEXT , "
            + COLUMN_PRODUCT_IMAGE + " TEXT "
            + ");"
            ;

    public static final String CREATE_MAIN_CATEGORY_TABLE = "CREATE TABLE " + TABLE_MAIN_CATEGORY + "("
            + COLUMN_ROW_ID + " INTEGER PRIMARY KEY , "
            + COLUMN_CATEGORY_ID + " TEXT , "
            + COLUMN_CAT_NAME + " TEXT , "
            + COLUMN_CAT_IMAGE + " TEXT , "
            + COLUMN_CAT_STATUS + " TEXT "
            + ");"
            ;

    /**
     * AUTOINCREMENT keeps row_id from reusing ids of deleted cart lines; DECIMAL(10,2) gives
     * Total_rate NUMERIC affinity, and SQLite does not enforce the precision.
     */
    public static final String CREATE_CART_TABLE = "CREATE TABLE " + TABLE_CART + " ("
            + COLUMN_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CATEGORY_ID + " TEXT , "
            + COLUMN_PRODUCT_ID + " TEXT , "
            + COLUMN_PRODUCT_NAME + " TEXT , "
            + COLUMN_PRODUCT_RATE + " TEXT , "
            + COLUMN_PRD_QUANTITY +" TEXT , "
            + COLUMN_TOTAL_RATE + "  DECIMAL(10,2), "
            + COLUMN_PRODUCT_IMAGE + " TEXT "
            + ");"
            ;

    public static final String CREATE_ORDERTABLE = "CREATE TABLE " + TABLE_ORDERTABLE + " ("
            + COLUMN_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CATEGORY_ID + " TEXT , "
            + COLUMN_PRODUCT_ID + " TEXT , "
            + COLUMN_PRODUCT_NAME + " TEXT , "
            + COLUMN_PRODUCT_RATE + " TEXT , "
            + COLUMN_PRD_QUANTITY +" TEXT , "
            + COLUMN_TOTAL_RATE + "  DECIMAL(10,2), "
            + COLUMN_PRD_STATUS + " TEXT , "
            + COLUMN_PRODUCT_IMAGE + " TEXT "
            + ");"
            ;

    /**
     * location is declared before location_id; queries name their columns, so this order does not
     * reach callers.
     */
    public static final String CREATE_LOCATION_TABLE= "CREATE TABLE " + TABLE_LOCATION + " ("
            + COLUMN_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_LOCATION + " TEXT , "
            + COLUMN_LOCATION_ID + " TEXT "
            + ");"
            ;

    /**
     * No primary key column, so nothing prevents two headers with the same order_id.
     */
    public static final String CREATE_ORDER_TABLE= "CREATE TABLE " + TABLE_ORDER + " ("
            + COLUMN_ORDER_ID + " TEXT , "
            + COLUMN_ORDER_DETAILS + " TEXT , "
            + COLUMN_CUSTOMER_DETAILS + " TEXT , "
            + COLUMN_DATE + " TEXT , "
            + COLUMN_ORDER_STATUS + " TEXT "
            + ");"
            ;

    /**
     * The null factory selects the default cursor type; nothing is opened until
     * getWritableDatabase or getReadableDatabase is called.
     */
    public SplashDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when splash.db does not exist yet; no foreign keys link the tables, so
        // creation order has no effect.
        sqLiteDatabase.execSQL(CREATE_PRODUCT_TABLE);
        sqLiteDatabase.execSQL(CREATE_MAIN_CATEGORY_TABLE);
        sqLiteDatabase.execSQL(CREATE_CART_TABLE);
        sqLiteDatabase.execSQL(CREATE_ORDERTABLE);
        sqLiteDatabase.execSQL(CREATE_LOCATION_TABLE);
        sqLiteDatabase.execSQL(CREATE_ORDER_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Every upgrade, whatever oldVersion and newVersion are, drops all six tables; the names
        // are literals, so renaming a TABLE_ constant also needs the matching drop line changed or
        // the old table survives.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS product");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS maincategory");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS cart_table");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS orderTable");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS location_table");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS order_table");

        // Rebuilding through onCreate leaves the schema identical to a fresh install, with every
        // table empty.
        onCreate(sqLiteDatabase);
    }
}
