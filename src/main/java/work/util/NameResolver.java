/*
 * Single-method interface whose resolve takes no arguments and returns a String.
 */
package work.util;

public interface NameResolver {
    String resolve();
}
