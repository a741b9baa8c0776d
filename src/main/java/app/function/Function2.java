/*
 * Callback that takes two Object arguments and returns an Object.
 */
package app.function;

public interface Function2 extends kotlin.Function {
    public Object invoke(Object p0, Object p1);
}
