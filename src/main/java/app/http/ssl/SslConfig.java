package app.http.ssl;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory and the trust manager it was built on, as OkHttp takes them together.
 */
public final class SslConfig {
    public final SSLSocketFactory sslSocketFactory;
    public final X509TrustManager trustManager;

    public SslConfig(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }
}
