package hashing;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest sent in a request's hash header.
 */
public class HashUtils {

    /** SHA-256 of data. */
    public static byte[] hash(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }
}
