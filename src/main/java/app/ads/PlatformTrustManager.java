/*
 * X509 trust manager that checks client and server certificate chains against the platform's
 * default trust store. Each check first rejects a null or empty chain. It then builds a fresh
 * default TrustManagerFactory and hands the chain to the first X509TrustManager that factory
 * offers.
 */
package app.ads;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {

    // Trust manager backed by the system's trusted CAs
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing null initializes the factory from the default key store, not from an
            // app-supplied one.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are wrapped as CertificateException, so the check methods keep their
            // declared exception type.
            throw new CertificateException(e);
        }
        // This is reached only when the factory offers no X509TrustManager.
        throw new CertificateException("No platform X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("Empty certificate chain");
        }
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("Empty certificate chain");
        }
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // This advertises no issuers, although the checks still use the platform's trust store.
        return new X509Certificate[0];
    }
}
