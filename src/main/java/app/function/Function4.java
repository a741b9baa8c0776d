/*
 * Callback that takes four Object arguments and returns an Object.
 */
package app.function;

public interface Function4 extends kotlin.Function {
    public Object invoke(Object p0, Object p1, Object p2, Object p3);
}
