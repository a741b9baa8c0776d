package io.flutter.embedding.android;

import android.database.Cursor;

import app.share.DatabaseHelper;

import com.fingpay.microatmsdk.data.LoginTokenData;

/**
 * The login token table of a DatabaseHelper (b): one row per merchant with its token and the
 * time (ms) it expires.
 */
public final class j0 {
    public final DatabaseHelper b;

    public j0(DatabaseHelper b) {
        this.b = b;
    }

    /** The merchant's token while it has not expired, else an empty LoginTokenData. */
    public LoginTokenData k(String merchantId) {
        try (Cursor cursor = b.getReadableDatabase().rawQuery(
                "SELECT token, expiry_timestamp FROM login_and_token_handling WHERE merchantid = ?", new String[]{String.valueOf(merchantId)})) {
            if (cursor.moveToFirst() && Long.parseLong(cursor.getString(1)) > System.currentTimeMillis()) {
                return new LoginTokenData(cursor.getString(0));
            }
        }
        return new LoginTokenData();
    }

    /** The merchant's row id in the open database, or -1 when it has none. */
    public int j(String merchantId) {
        try (Cursor cursor = b.database.rawQuery(
                "SELECT rowid FROM login_and_token_handling WHERE merchantid = ?", new String[]{merchantId})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }
}
