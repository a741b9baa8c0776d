package io.flutter.embedding.android;

import android.database.Cursor;

import app.share.DatabaseHelper;

import app.wrapper.Wrapper;

import androidx.work.impl.model.l_2;

import com.fingpay.microatmsdk.data.LoginTokenData;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONException;
import org.json.JSONObject;
import org.objenesis.ObjenesisException;
import org.objenesis.instantiator.ObjectInstantiator;

import java.lang.reflect.Constructor;

/**
 * The login token table of a DatabaseHelper (b): one row per merchant with its token and the
 * time (ms) it expires. Made with a target and a kind it is a channel's method call handler:
 * kind 1 answers the localization channel (target) from the string resources. Kind 11 is an
 * object instantiator: b is the class's no-argument constructor, set by the caller.
 */
public final class j0 implements MethodChannel.MethodCallHandler, ObjectInstantiator<Object> {
    public Object b;
    public final Object target;
    public final int kind;

    public j0(DatabaseHelper b) {
        this.b = b;
        this.target = null;
        this.kind = 0;
    }

    public j0(Object target, int kind) {
        this.b = null;
        this.target = target;
        this.kind = kind;
    }

    /** Kind 1: "Localization.getStringResource" with key and an optional locale tag; nothing answers before the channel has its handler (c). */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Wrapper handler = (Wrapper) ((l_2) target).c;
        if (handler == null)
            return;
        if (!"Localization.getStringResource".equals(call.method)) {
            result.notImplemented();
            return;
        }
        JSONObject arguments = (JSONObject) call.arguments;
        try {
            String locale = arguments.has("locale") ? arguments.getString("locale") : null;
            result.success(handler.getLocalizedString(arguments.getString("key"), locale));
        } catch (JSONException e) {
            result.error("error", e.getMessage(), null);
        }
    }

    public j0(int kind, boolean flag) {
        this((Object) null, kind);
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
