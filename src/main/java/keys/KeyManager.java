package keys;

import android.content.Context;

/** The reader keys table under the name the key tasks use. */
public class KeyManager extends storage.KeyManager {
    public KeyManager(Context context) {
        super(context);
    }
}
