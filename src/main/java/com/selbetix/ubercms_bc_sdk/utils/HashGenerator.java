package com.selbetix.ubercms_bc_sdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digest of a request's plain text, sent (encoded) in the hash header.
 */
public class HashGenerator {

    public HashGenerator() {
    }

    /**
     * Returns the 32-byte SHA-256 digest of data.
     */
    public byte[] generateSha256Hash(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(data);
    }
}
