/*
 * Sockets come from a TLS context whose single trust manager wraps the platform manager built from
 * the given keystore. For each peer chain, the first certificate must be within its validity
 * dates, and only then does the platform manager run its usual chain checks. The context is
 * created as a field, initialized at the end of the constructor, and used by both socket methods.
 */
package com.mimeren.ads.mediation.ad;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Apache SSLSocketFactory whose sockets come from its own TLS context. Both createSocket overrides
 * are needed so that context, and not the superclass one, is used. The layered socket is checked
 * against the host name with the superclass verifier.
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

    /**
     * Created after super(truststore) and before the constructor body. It cannot be used until
     * init at the end of the constructor.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryEx(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // platform trust manager used to verify the certificate chain
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null truststore makes this factory fall back to the platform's default CA store.
        tmf.init(truststore);
        // Only the first trust manager is used. The cast throws ClassCastException if it is not an
        // X509TrustManager.
        final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];

        X509TrustManager tm = new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
                try {
                    // check cert date validity
                    chain[0].checkValidity();
                } catch (Exception e) {
                    throw new CertificateException("Client certificate not valid or trusted.");
                }
                defaultTm.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
                try {
                    // check cert date validity
                    chain[0].checkValidity();
                } catch (Exception e) {
                    throw new CertificateException("Server certificate not valid or trusted.");
                }
                // The platform chain check runs only after the date check passes.
                defaultTm.checkServerTrusted(chain, authType);
            }
        };
        // The wrapping manager is the context's only trust manager. Key managers and the random
        // source are left to the defaults.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory()
                .createSocket(socket, host, port, autoClose);
        // The verifier throws on a host name mismatch, so a socket for the wrong host is not
        // returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // An unconnected socket from the same context, which the caller connects later.
        return sslContext.getSocketFactory().createSocket();
    }
}
