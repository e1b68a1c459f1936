/*
 * Builds the TLS pieces for the HTTP client from platform defaults. createTrustManager picks the
 * system X509 trust manager, and createSslSocketFactory wraps that manager in an SSLContext.
 * createHostnameVerifier returns the default verifier. HttpManager passes the same trust manager
 * to both the factory and OkHttp, so they agree on which certificates are accepted.
 */
package com.melrerex.gzmetrolite.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    // Platform default trust manager, validating against the system CA store
    public static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Returns the first X509 manager found; checked security exceptions are rethrown
            // unchecked, so callers need no try block.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("No X509TrustManager available");
        } catch (GeneralSecurityException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory createSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers means no client certificate is offered; the single trust manager
            // given decides which server certificates are accepted.
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
