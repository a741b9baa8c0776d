// Stand-in for the micro-ATM SDK's storage holder (outside SDK): the screens' saved settings (c) and reader
// keys table (d, also named keyManager).
package com.fingpay.microatmsdk;

import android.content.Context;

import app.runner.PreferenceStore;
import keys.KeyManager;

public class StorageHolder {
    public final Object c;
    public final Object d;
    public final Object keyManager;

    public StorageHolder(Context context) {
        c = new PreferenceStore(context);
        keyManager = d = new KeyManager(context);
    }
}
