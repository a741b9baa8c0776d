/*
 * Callback that takes one Object argument and returns an Object.
 */
package app.function;

public interface Function1 extends kotlin.Function {
    public Object invoke(Object p0);
}
