// Working replacement for the remote ends the app talks to: a small HTTP server on 127.0.0.1 that
// serves Firebase Storage files (GET /storage/<path>) and records FCM sends (POST /fcm/send).
package localhost;

import android.app.ActivityThread;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

public final class LocalServer {
    /** URL path prefix of stored files, also their folder under the app's files folder. */
    public static final String STORAGE = "storage/";
    private static HttpServer server;
    // FCM bodies per running Application, so a new app (a new test) starts with none.
    private static final Map<Object, List<String>> BODIES = new WeakHashMap<>();

    private LocalServer() {
    }

    /** Starts the server on first use and gives its port. */
    public static synchronized int port() {
        if (server == null) {
            try {
                // Binds a free loopback port, so URLs carry a port that changes between runs,
                // unlike the fixed hosts of the real services.
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/fcm/send", LocalServer::fcm);
            server.createContext("/" + STORAGE, LocalServer::storage);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            }));
            // The server's dispatcher thread takes the daemon flag of the thread that starts it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return server.getAddress().getPort();
    }

    public static String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The bodies posted to /fcm/send by the running app, in order. */
    public static List<String> fcmBodies() {
        synchronized (BODIES) {
            return new ArrayList<>(bodies());
        }
    }

    /** Where the stored file of a Storage path lives. */
    public static File storageFile(String path) {
        return new File(ActivityThread.currentApplication().getFilesDir(), STORAGE + path);
    }

    private static List<String> bodies() {
        return BODIES.computeIfAbsent(ActivityThread.currentApplication(), k -> new ArrayList<>());
    }

    private static void fcm(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            reply(ex, 405, null);
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (BODIES) {
            bodies().add(body);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json");
        // Answers every POST with one success and sends nothing on; FCM's legacy endpoint also
        // checks the server key and returns multicast_id, canonical_ids and per-token results.
        reply(ex, 200, "{\"success\":1,\"failure\":0}".getBytes(StandardCharsets.UTF_8));
    }

    private static void storage(HttpExchange ex) throws IOException {
        File f = storageFile(ex.getRequestURI().getPath().substring(1 + STORAGE.length()));
        boolean found = f.isFile();
        // Serves any stored file without checking a token and without a Content-Type header, where
        // Firebase Storage download URLs need their token.
        reply(ex, found ? 200 : 404, found ? Files.readAllBytes(f.toPath()) : null);
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
