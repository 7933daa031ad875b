// Stand-in for the network path to the app's outside https services (GIF search, file storage, sign-in
// providers), used by tests and the start command: it hands each call to that service's stand-in here.
package stub.api;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The outside services' hosts, on this machine. The runner's settings make this machine the https
 * proxy ({@code https.proxyHost}, {@code https.proxyPort}, where this listens) and have the JVM trust
 * the key store ({@code javax.net.ssl.trustStore}) whose key and certificate name each service's host.
 * A CONNECT to a host that a stand-in serves is tunnelled to one TLS server here, which hands each
 * request to the stand-in of its Host header; other hosts are refused.
 */
public final class HttpsStandIns {

    private static HttpsStandIns running;

    private final Map<String, HttpHandler> services = new ConcurrentHashMap<>();
    private final ServerSocket proxy;
    private final HttpsServer server;

    private HttpsStandIns() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keyStore = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", "PKCS12"));
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            HttpHandler service = serviceOf(exchange.getRequestHeaders().getFirst("Host"));
            if (service == null) {
                ApiServer.send(exchange, 404, "text/plain", new byte[0]);
            } else {
                service.handle(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(daemon("https-standin")));
        server.start();
        proxy = new ServerSocket(Integer.parseInt(System.getProperty("https.proxyPort")), 50,
                InetAddress.getByName(System.getProperty("https.proxyHost")));
        daemon("https-standin-proxy").newThread(this::acceptLoop).start();
    }

    /** Serves {@code host} (or, written "*.domain", each host under domain) with {@code service}. */
    public static synchronized void serve(String host, HttpHandler service) {
        if (running == null) {
            try {
                running = new HttpsStandIns();
            } catch (Exception e) {
                throw new IllegalStateException("Could not start the https stand-ins", e);
            }
        }
        running.services.put(host.toLowerCase(Locale.ROOT), service);
    }

    /** Stops serving {@code host}. */
    public static synchronized void stop(String host) {
        if (running != null) {
            running.services.remove(host.toLowerCase(Locale.ROOT));
        }
    }

    private HttpHandler serviceOf(String hostAndPort) {
        if (hostAndPort == null) {
            return null;
        }
        String host = hostAndPort.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        HttpHandler service = services.get(host);
        return service != null || host.indexOf('.') < 0 ? service : services.get("*" + host.substring(host.indexOf('.')));
    }

    private void acceptLoop() {
        while (!proxy.isClosed()) {
            try {
                Socket socket = proxy.accept();
                daemon("https-standin-tunnel").newThread(() -> tunnel(socket)).start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** A CONNECT to a served host, then the bytes of its TLS connection both ways. */
    private void tunnel(Socket socket) {
        try (Socket client = socket) {
            BufferedReader head = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String connect = head.readLine();
            String header;
            while ((header = head.readLine()) != null && !header.isEmpty()) {
                // the proxy's headers
            }
            OutputStream out = client.getOutputStream();
            String[] words = connect == null ? new String[0] : connect.split(" ");
            if (words.length < 2 || !words[0].equals("CONNECT") || serviceOf(words[1]) == null) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (Socket local = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                Thread back = daemon("https-standin-tunnel").newThread(() -> pump(local, client));
                back.start();
                pump(client, local);
                back.join();
            }
        } catch (IOException | InterruptedException ended) {
            // the app closed the connection
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ended) {
            // either side closed
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
