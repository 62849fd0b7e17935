/*
 * Hashes a string's UTF-8 bytes with SHA-1, either as the raw 20 bytes or as lower-case hex.
 */
package com.caldaro.android.azuki.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digests of strings (UTF-8), used as cache keys.
 */
public final class Hash {

    private Hash() {
    }

    public static byte[] sha1Bytes(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this unchecked wrapper spares callers a
            // checked exception.
            throw new IllegalStateException(e);
        }
    }

    /** The digest as 40 lower-case hex digits. */
    public static String sha1Hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha1Bytes(text)) {
            // %02x prints a signed byte as its unsigned value padded to two digits: -1 gives ff
            // and 10 gives 0a.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
