/*
 * Callback that takes eight Object arguments and returns an Object.
 */
package app.function;

public interface Function8 extends kotlin.Function {
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7);
}
