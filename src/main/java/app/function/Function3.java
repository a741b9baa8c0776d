/*
 * Callback that takes three Object arguments and returns an Object.
 */
package app.function;

public interface Function3 extends kotlin.Function {
    public Object invoke(Object p0, Object p1, Object p2);
}
