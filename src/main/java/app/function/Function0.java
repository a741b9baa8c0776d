/*
 * Callback taking no arguments and returning an Object, typed as kotlin.Function.
 */
package app.function;

public interface Function0 extends kotlin.Function {
    public Object invoke();
}
