package app.signature2;

/**
 * A type read from a generic signature, before it is resolved.
 */
public interface TypeToken {
}
