package com.selbetix.ubercms_bc_sdk.datacache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's SQLite database: the sharedpreferences key-value table and the demands cache that
 * DataSource fills and queries.
 */
public class DataHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ubercms.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * KEY and VALUE come first: DataSource reads them by position into SharedPreferenceItem.
     */
    public static final String[] SHARED_PREF_COLUMNS = {"KEY", "VALUE", "SHARED_PREF_KEY_ID"};

    private static final String CREATE_SHARED_PREFERENCES = "CREATE TABLE sharedpreferences ("
            + "SHARED_PREF_KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "KEY TEXT NOT NULL, "
            + "VALUE TEXT)";

    private static final String CREATE_DEMANDS = "CREATE TABLE demands ("
            + "DEMANDS_COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "DEMANDS_COLUMN_SUPER_MERCHID TEXT, "
            + "DEMANDS_COLUMN_BRANCHCODE TEXT, "
            + "DEMANDS_COLUMN_EMPLOYEECODE TEXT, "
            + "DEMANDS_COLUMN_GROUPCODE TEXT, "
            + "DEMANDS_COLUMN_SUBVILLAGECODE TEXT, "
            + "DEMANDS_COLUMN_CUSTOMERCODE TEXT, "
            + "DEMANDS_COLUMN_LOANACCOUNTNO TEXT, "
            + "DEMANDS_COLUMN_LOANAPPLICATIONNO TEXT, "
            + "DEMANDS_COLUMN_OVERDUEAMOUNT REAL, "
            + "DEMANDS_COLUMN_EMIAMOUNT REAL, "
            + "DEMANDS_COLUMN_TOTALDEMANDAMOUNT REAL, "
            + "DEMANDS_COLUMN_EMINO TEXT, "
            + "DEMANDS_COLUMN_DUEDATE TEXT, "
            + "DEMANDS_COLUMN_EXPIRYDATE TEXT, "
            + "DEMANDS_COLUMN_ACTIVEFLAG INTEGER, "
            + "DEMANDS_COLUMN_TARGETUSERTYPE TEXT, "
            + "DEMANDS_COLUMN_BATCHID TEXT, "
            + "DEMANDS_COLUMN_UPLOADEDBY TEXT, "
            + "DEMANDS_COLUMN_UPLOADEDTIMESTAMP TEXT, "
            + "DEMANDS_COLUMN_UPLOADEDVIA TEXT, "
            + "DEMANDS_COLUMN_UPLOADEDREMARKS TEXT, "
            + "DEMANDS_COLUMN_BRANCHNAME TEXT, "
            + "DEMANDS_COLUMN_GROUPNAME TEXT, "
            + "DEMANDS_COLUMN_CUSTOMERNAME TEXT, "
            + "DEMANDS_COLUMN_SUBVILLAGENAME TEXT, "
            + "DEMANDS_COLUMN_REMARKS TEXT, "
            + "DEMANDS_COLUMN_PRIMARY_ID INTEGER, "
            + "DEMANDS_COLUMN_AMOUNTTOBEPAID REAL, "
            + "DEMANDS_COLUMN_PAIDAMOUNT REAL)";

    public DataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SHARED_PREFERENCES);
        db.execSQL(CREATE_DEMANDS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only version: there is nothing to upgrade.
    }
}
