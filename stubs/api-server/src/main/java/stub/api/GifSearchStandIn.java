// Stand-in for the outside GIF search service (GIPHY), used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The GIF search service that GiphyRepository calls at its own https URLs (v1/gifs/trending and
 * v1/gifs/search, with limit, offset and q), answering from its own list of GIFs in the JSON of
 * GiphySearchResultDto. The runner routes the app's https calls to it: its settings make this
 * machine the https proxy ({@code https.proxyHost}, {@code https.proxyPort}, where this stand-in
 * listens) and have the JVM trust the key store ({@code javax.net.ssl.trustStore}) whose key and
 * certificate for the service's host it answers with. It serves only that host.
 */
public final class GifSearchStandIn {

    /** The service's host, as the app's URLs name it. */
    public static final String SERVICE_HOST = "api.giphy.com";

    /** Its own GIFs: id and title. */
    private static final String[][] GIFS = {
        {"wave-hello", "Hello wave"}, {"thumbs-up", "Thumbs up"}, {"happy-dance", "Happy dance"},
        {"cat-nap", "Cat nap"}, {"dog-run", "Dog run"}, {"party-time", "Party time"},
        {"slow-clap", "Slow clap"}, {"good-morning", "Good morning"}, {"happy-birthday", "Happy birthday"},
    };

    private final ServerSocket proxy;
    private final SSLContext tls;
    private final List<String> requests = new ArrayList<>();

    private GifSearchStandIn() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keyStore = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", "PKCS12"));
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        proxy = new ServerSocket(Integer.parseInt(System.getProperty("https.proxyPort")), 50,
                InetAddress.getByName(System.getProperty("https.proxyHost")));
        Thread accept = new Thread(this::acceptLoop, "gif-standin");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the stand-in where the runner's settings route the app's https calls. */
    public static GifSearchStandIn start() {
        try {
            return new GifSearchStandIn();
        } catch (Exception e) {
            throw new IllegalStateException("Could not start the GIF search stand-in", e);
        }
    }

    /** The requests answered, as "GET /v1/gifs/search?..." lines. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() throws IOException {
        proxy.close();
    }

    private void acceptLoop() {
        while (!proxy.isClosed()) {
            try {
                Socket socket = proxy.accept();
                Thread connection = new Thread(() -> serve(socket), "gif-standin-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** A CONNECT to the service's host, then its HTTP/1.1 requests over TLS, one after another. */
    private void serve(Socket socket) {
        try (Socket plain = socket) {
            BufferedReader head = new BufferedReader(new InputStreamReader(plain.getInputStream(), StandardCharsets.ISO_8859_1));
            String connect = head.readLine();
            String header;
            while ((header = head.readLine()) != null && !header.isEmpty()) {
                // the proxy's headers
            }
            OutputStream out = plain.getOutputStream();
            if (connect == null || !connect.startsWith("CONNECT " + SERVICE_HOST + ":")) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, null, plain.getPort(), true);
            secure.setUseClientMode(false);
            BufferedReader in = new BufferedReader(new InputStreamReader(secure.getInputStream(), StandardCharsets.UTF_8));
            OutputStream answer = secure.getOutputStream();
            String request;
            while ((request = in.readLine()) != null && !request.isEmpty()) {
                String line;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    // headers: the requests are GETs without a body
                }
                byte[] body = answer(request).toString().getBytes(StandardCharsets.UTF_8);
                answer.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                answer.write(body);
                answer.flush();
            }
        } catch (IOException ended) {
            // the app closed the connection
        }
    }

    private JsonObject answer(String requestLine) {
        synchronized (this) {
            requests.add(requestLine.substring(0, requestLine.lastIndexOf(' ')));
        }
        String target = requestLine.split(" ")[1];
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        Map<String, String> query = new HashMap<>();
        if (target.contains("?")) {
            for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "25"));
        String words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        JsonArray data = new JsonArray();
        if (path.equals("/v1/gifs/trending") || path.equals("/v1/gifs/search")) {
            int matched = 0;
            for (String[] gif : GIFS) {
                if (path.endsWith("/search") && !gif[1].toLowerCase(Locale.ROOT).contains(words)) {
                    continue;
                }
                if (matched++ >= offset && data.size() < limit) {
                    data.add(gif(gif[0], gif[1]));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    private static JsonObject gif(String id, String title) {
        JsonObject images = new JsonObject();
        for (String rendition : new String[] {"original", "fixed_height_downsampled", "fixed_height_small_still"}) {
            JsonObject image = new JsonObject();
            image.addProperty("url", "https://" + SERVICE_HOST + "/media/" + id + "/" + rendition + ".gif");
            image.addProperty("width", 200);
            image.addProperty("height", 200);
            images.add(rendition, image);
        }
        JsonObject gif = new JsonObject();
        gif.addProperty("id", id);
        gif.addProperty("title", title);
        gif.addProperty("url", "https://" + SERVICE_HOST + "/media/" + id + "/original.gif");
        gif.add("images", images);
        return gif;
    }
}
