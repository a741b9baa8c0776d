/*
 * Narrows the base handler to onFirst messages; a what 2 message throws
 * UnsupportedOperationException.
 */
package app.handler;

public abstract class NamedCallbackHandler extends BaseCallbackHandler {

    public abstract String getTag();

    @Override
    public final void onSecond(Object... arguments) {
        throw new UnsupportedOperationException();
    }
}
