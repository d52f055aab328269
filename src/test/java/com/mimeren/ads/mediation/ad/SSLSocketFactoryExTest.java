/*
 * Builds a keystore with keytool, serves TLS from it on a loopback port and checks that
 * SSLSocketFactoryEx, given that keystore, completes a handshake only while the certificate is
 * valid and, for a layered socket, only when the requested host matches the certificate name. Each
 * handshake call makes its own keystore, server and client.
 */
package com.mimeren.ads.mediation.ad;

import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;
import javax.net.ssl.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SSLSocketFactoryExTest {

    /** Handshakes with a server holding a trusted certificate for localhost; a host layers it. */
    static void handshake(String start, String host) throws Exception {
        File f = new File("target/ks" + start);
        // keytool -genkeypair fails when its default alias already exists, so a file left by an
        // earlier run is removed first.
        f.delete();
        // A start of "-2d" with one day of validity ends a day before now, so that certificate has
        // expired; "-0d" stays valid for the day.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg",
                "EC", "-dname", "CN=localhost", "-startdate", start, "-validity", "1",
                "-storepass", "secret", "-keystore", f.getPath()).start().waitFor();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream(f), "secret".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, "secret".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // Port 0 picks a free port. The server thread swallows its own errors, so a failed
        // handshake surfaces only on the client side.
        try (SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0)) {
            new Thread(() -> {
                try (SSLSocket s = (SSLSocket) server.accept()) {
                    s.startHandshake();
                } catch (Exception ignored) {
                }
            }).start();
            SSLSocketFactoryEx factory = new SSLSocketFactoryEx(ks);
            int port = server.getLocalPort();
            // With no host the socket is created unconnected and connected below; otherwise the
            // factory layers over a plain socket, gets the host name to check and closes the plain
            // socket with its own.
            try (SSLSocket s = (SSLSocket) (host == null ? factory.createSocket()
                    : factory.createSocket(new Socket("127.0.0.1", port), host, port, true))) {
                if (host == null) {
                    s.connect(new InetSocketAddress("127.0.0.1", port));
                }
                s.startHandshake();
            }
        }
    }

    @Test
    public void trustsOnlyUnexpiredCertificates() throws Exception {
        handshake("-0d", null);
        assertThrows(SSLException.class, () -> handshake("-2d", null));
    }

    @Test
    public void layeredSocketChecksTheHostName() throws Exception {
        handshake("-0d", "localhost");
        assertThrows(SSLException.class, () -> handshake("-0d", "other.example"));
    }
}
