package com.bumptech.glide;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** App code that R8 placed in this package: the certificate fingerprint of SignatureVerifier, and a font callback step. */
public final class d_2 {

    /** The font callback an instance hands a loaded font to (the androidx font-loading side of the class). */
    public final androidx.core.content.res.ResourcesCompat.FontCallback fontCallback;

    private d_2() {
        this(null);
    }

    public d_2(androidx.core.content.res.ResourcesCompat.FontCallback fontCallback) {
        this.fontCallback = fontCallback;
    }

    /** The font loader's posted step: onFontRetrieved(typeface). */
    public void v(android.graphics.Typeface typeface) {
        fontCallback.onFontRetrieved(typeface);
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
