/*
 * Builds an SSL socket factory together with the X509 trust manager it uses. `create` loads any
 * given certificates into a fresh key store, derives trust managers from that store, optionally
 * loads a BKS client key store for key managers, then initialises a TLS context with both. Any
 * `GeneralSecurityException` along the way surfaces as an `IOException`.
 */
package app.http.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the TLS set-up of the download client: trusted certificates (the system's when none are
 * given) and an optional client key store (BKS) with its password.
 */
public final class SslFactory {
    private SslFactory() {
    }

    public static SslConfig create(InputStream[] certificates, InputStream bksFile, String password) throws IOException {
        try {
            KeyStore trusted = null;
            // With null or empty certificates, `trusted` stays null, and `init(null)` below makes
            // the factory use the platform's default trust store.
            if (certificates != null && certificates.length > 0) {
                trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                // `load(null)` creates an empty store that is ready for entries.
                trusted.load(null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (int i = 0; i < certificates.length; i++) {
                    // Aliases follow the index (cert0, cert1, …); each stream is closed right
                    // after it is parsed, so the caller's streams are consumed.
                    trusted.setCertificateEntry("cert" + i, factory.generateCertificate(certificates[i]));
                    certificates[i].close();
                }
            }
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(trusted);
            X509TrustManager trustManager = null;
            // If several X509 managers are returned, the last one is kept; if none is,
            // `trustManager` stays null.
            for (TrustManager manager : trustFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
            KeyManager[] keyManagers = null;
            // Client keys are loaded only when both the stream and the password are given;
            // otherwise `keyManagers` stays null and the context offers no client certificate.
            if (bksFile != null && password != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                clientStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The same password opens the store and unlocks the keys in it.
                keyFactory.init(clientStore, password.toCharArray());
                keyManagers = keyFactory.getKeyManagers();
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // A null `SecureRandom` makes the context use its default random source.
            context.init(keyManagers, new TrustManager[]{trustManager}, null);
            return new SslConfig(context.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // Wrapping keeps the method's single declared exception type, so callers handle one
            // failure path.
            throw new IOException(e);
        }
    }
}
