package io.flutter.embedding.android;

import android.database.Cursor;

import app.share.DatabaseHelper;

import com.fingpay.microatmsdk.data.LoginTokenData;

import org.objenesis.ObjenesisException;
import org.objenesis.instantiator.ObjectInstantiator;

import java.lang.reflect.Constructor;

/**
 * The login token table of a DatabaseHelper (b): one row per merchant with its token and the
 * time (ms) it expires. Kind 11 is an object instantiator: b is the class's no-argument constructor,
 * set by the caller.
 */
public final class j0 implements ObjectInstantiator<Object> {
    public Object b;

    public j0(DatabaseHelper b) {
        this.b = b;
    }

    public j0(int kind, boolean flag) {
    }

    /** The merchant's token while it has not expired, else an empty LoginTokenData. */
    public LoginTokenData k(String merchantId) {
        try (Cursor cursor = ((DatabaseHelper) b).getReadableDatabase().rawQuery(
                "SELECT token, expiry_timestamp FROM login_and_token_handling WHERE merchantid = ?", new String[]{String.valueOf(merchantId)})) {
            if (cursor.moveToFirst() && Long.parseLong(cursor.getString(1)) > System.currentTimeMillis()) {
                return new LoginTokenData(cursor.getString(0));
            }
        }
        return new LoginTokenData();
    }

    /** The merchant's row id in the open database, or -1 when it has none. */
    public int j(String merchantId) {
        try (Cursor cursor = ((DatabaseHelper) b).database.rawQuery(
                "SELECT rowid FROM login_and_token_handling WHERE merchantid = ?", new String[]{merchantId})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    @Override
    public Object newInstance() {
        try {
            return ((Constructor<?>) b).newInstance();
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }
}
