/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes the 16-byte digest as lowercase hex, two
 * digits per byte, so the result is always 32 characters. A null text throws NullPointerException.
 */
package com.velvora.baselib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LocalKeyUtil {

    private LocalKeyUtil() {
    }

    /**
     * The MD5 of text as 32 hex digits.
     */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
