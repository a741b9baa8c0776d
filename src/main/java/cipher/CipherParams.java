package cipher;

/**
 * Marks the values a cipher or key agreement is given: keys and their domain parameters.
 */
public interface CipherParams {
}
