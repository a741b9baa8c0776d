/*
 * Produces a String on demand through one no-argument method.
 */
package app.signature2;

public interface StringResolver {
    String resolve();
}
