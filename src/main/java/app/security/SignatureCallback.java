package app.security;

/**
 * Result of app.ads.SignatureVerifier: true when no signer of this package matches the
 * signature that the config expects.
 */
public interface SignatureCallback {
    void onResult(boolean mismatch);
}
