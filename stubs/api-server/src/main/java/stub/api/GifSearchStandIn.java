// Stand-in for the outside GIF search service (GIPHY), used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The GIF search service that GiphyRepository calls at its own https URLs (v1/gifs/trending and
 * v1/gifs/search, with limit, offset and q), answering from its own list of GIFs in the JSON of
 * GiphySearchResultDto. HttpsStandIns routes the app's https calls to that host here.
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

    private final List<String> requests = new ArrayList<>();

    private GifSearchStandIn() {
    }

    /** Starts the stand-in at the service's host (HttpsStandIns). */
    public static GifSearchStandIn start() {
        GifSearchStandIn service = new GifSearchStandIn();
        HttpsStandIns.serve(SERVICE_HOST, service::handle);
        return service;
    }

    /** The requests answered, as "GET /v1/gifs/search?..." lines. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        HttpsStandIns.stop(SERVICE_HOST);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = answer(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()))
                .toString().getBytes(StandardCharsets.UTF_8);
        ApiServer.send(exchange, 200, "application/json", body);
    }

    private JsonObject answer(String requestLine) {
        synchronized (this) {
            requests.add(requestLine);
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
