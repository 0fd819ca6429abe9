package com.bumptech.glide;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** App code that R8 placed in this package: the certificate fingerprint of SignatureVerifier. */
public final class d_2 {

    private d_2() {
    }

    /** The SHA-256 digest of bytes as upper-case hex pairs joined by ':'. */
    public static String a(byte[] bytes) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
