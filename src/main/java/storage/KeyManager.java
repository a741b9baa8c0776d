package storage;

import android.content.Context;
import android.database.Cursor;

import app.share.DatabaseHelper;

import com.fingpay.microatmsdk.data.MposKeysData;

/**
 * The reader keys table (mpos_keys_table) of a DatabaseHelper, one row per reader serial number:
 * the keys the service gave, the date they were loaded and whether the reader took them.
 */
public class KeyManager {
    public final DatabaseHelper databaseHelper;
    public final DatabaseHelper dbHelper;

    public KeyManager(Context context) {
        dbHelper = databaseHelper = new DatabaseHelper(context);
    }

    /** The reader's stored keys, or null when it has no row. */
    public MposKeysData loadKeysData(String serialNumber) {
        try (Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(
                "SELECT api_keys, keys_loaded_date, keys_loaded FROM mpos_keys_table WHERE mpos_serial_number = ?", new String[]{serialNumber})) {
            return cursor.moveToFirst() ? new MposKeysData(cursor.getString(0), cursor.getString(1), cursor.getString(2)) : null;
        }
    }

    /** The reader's row id in the open database, or -1 when it has none. */
    public int getKeyIndex(String serialNumber) {
        try (Cursor cursor = databaseHelper.database.rawQuery(
                "SELECT rowid FROM mpos_keys_table WHERE mpos_serial_number = ?", new String[]{serialNumber})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    public int findRow(String serialNumber) {
        return getKeyIndex(serialNumber);
    }
}
