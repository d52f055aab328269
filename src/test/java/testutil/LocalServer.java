/*
 * Runs a JDK HttpServer whose single handler serves the answers stored by answer(), while proxy()
 * and close() share the current port through a system property that the https handler reads.
 */
package testutil;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An HTTP server on 127.0.0.1 for tests: answers each path with the status and body set for it
 * (404 otherwise) and records the URIs it was asked for. {@link #proxy()} serves https URLs of any
 * host from it, in plain http, so fixed URLs in the code reach it unchanged.
 */
public final class LocalServer implements AutoCloseable {
    private static final String PORT = "testutil.https.port";
    private final HttpServer server;
    /**
     * Codes and bodies are keyed by path without the query and written together by answer, so a
     * path with a body always has a code to unbox.
     */
    private final Map<String, Integer> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    public final List<URI> requests = new CopyOnWriteArrayList<>();

    public LocalServer() throws IOException {
        // Port 0 picks a free port, and a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            requests.add(uri);
            byte[] body = bodies.get(uri.getPath());
            // A response length of -1 sends no body, which is used for 404s and empty bodies; a
            // length of 0 would mean chunked.
            exchange.sendResponseHeaders(body == null ? 404 : codes.get(uri.getPath()),
                    body == null || body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public LocalServer answer(String path, int code, byte[] body) {
        codes.put(path, code);
        bodies.put(path, body);
        return this;
    }

    public LocalServer answer(String path, String body) {
        return answer(path, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public LocalServer proxy() {
        try {
            // URL accepts one factory per JVM, so the handler reads the port from the property at
            // each connection, and later servers are reached through the first factory. Only https
            // is taken over: returning null keeps the default handlers for other protocols.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null
                    : new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL u) throws IOException {
                            // getFile keeps path and query, so the server records the URI the code
                            // asked for. Once the property is cleared the port is 0 and the
                            // connection fails.
                            return new URL("http", "127.0.0.1", Integer.getInteger(PORT, 0),
                                    u.getFile()).openConnection();
                        }
                    });
        } catch (Error alreadySet) { // one factory per JVM: a later call finds it in place
        }
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        return this;
    }

    @Override
    public void close() {
        // Clearing the property stops later proxied requests from going to this server's port
        // after it stops.
        System.clearProperty(PORT);
        server.stop(0);
    }
}
