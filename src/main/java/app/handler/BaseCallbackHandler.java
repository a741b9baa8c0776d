/*
 * Routes Handler messages to two abstract hooks: what 1 goes to onFirst, what 2 to onSecond, and
 * other values are consumed with no action. Two handlers, one on the constructing thread's Looper
 * and one on the main Looper, both deliver to this same handleMessage.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class BaseCallbackHandler implements Handler.Callback {

    public final Handler handler;
    public final Handler mainHandler;

    public BaseCallbackHandler() {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException();
        }
        handler = new Handler(Looper.myLooper(), this);
        mainHandler = new Handler(Looper.getMainLooper(), this);
    }

    public abstract void onFirst(Object... args);

    public abstract void onSecond(Object... args);

    @Override
    public final boolean handleMessage(Message message) {
        // obj must be an Object[] or null; any other type throws ClassCastException before the
        // switch runs.
        final Object[] args = (Object[]) message.obj;
        switch (message.what) {
            case 1:
                onFirst(args);
                break;
            case 2:
                onSecond(args);
                break;
        }
        return true;
    }
}
