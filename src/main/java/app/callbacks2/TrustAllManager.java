/*
 * X509 trust manager whose two check methods return without examining the chain or throwing, so
 * neither of them rejects any certificate. Only getAcceptedIssuers depends on variant: 2 and 3
 * return null, and every other value returns an empty array.
 */
package app.callbacks2;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    public final int variant;

    public TrustAllManager(int variant) {
        this.variant = variant;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        switch (this.variant) {
            case 0:
                return new X509Certificate[0];
            case 1:
                return new X509Certificate[0];
            case 2:
            case 3:
                return null;
            case 4:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }
}
