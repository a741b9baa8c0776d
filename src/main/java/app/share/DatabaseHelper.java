package app.share;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.runner.PreferenceStore;
import io.flutter.embedding.android.j0;
import io.flutter.plugin.common.MessageCodec;
import unnamed.DefaultMessageCodec;


/**
 * The micro ATM's local storage: the SQLite tables of login tokens (login_and_token_handling) and
 * reader keys (mpos_keys_table), and its saved settings. open() makes database (also named db)
 * the writable database until close().
 * The same name serves the webview plugin's registrar: its channels' codec and the instances that
 * cross them as identifiers.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final PreferenceStore preferences;
    public final PreferenceStore store;
    public final j0 tokenStore;
    public SQLiteDatabase database;
    public SQLiteDatabase db;
    public final Context context;
    public Activity activity;

    public DatabaseHelper(Context context) {
        super(context, "microatm.db", null, 1);
        this.context = context;
        store = preferences = new PreferenceStore(context);
        tokenStore = new j0(this);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE login_and_token_handling (merchantid TEXT PRIMARY KEY, token TEXT, expiry_timestamp TEXT)");
        database.execSQL("CREATE TABLE mpos_keys_table (mpos_serial_number TEXT PRIMARY KEY, api_keys TEXT, keys_loaded_date TEXT, keys_loaded TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public void open() {
        db = database = getWritableDatabase();
    }

    public final io.flutter.plugins.camerax.s_2 instanceManager = new io.flutter.plugins.camerax.s_2();

    public MessageCodec<Object> codec() {
        return new DefaultMessageCodec(4, instanceManager);
    }

    public void addInstance(long identifier, Object instance) {
        instanceManager.c(identifier, instance);
    }
}
