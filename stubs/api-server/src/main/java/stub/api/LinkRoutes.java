// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The link previews of GetLinkPreview: POST /api/v2/external_links?url= answers at once; then, as
 * the server's background job would, it fetches the page, reads its Open Graph tags and publishes
 * {external_link: ExternalLinkDto} on the PubNub channel "external_link_requests.{md5 of the url}",
 * where the app waits for it. A post created with that external_link_url carries the link. The web
 * pages that a test links to are served here too (addPage): nothing outside this machine is fetched.
 */
public final class LinkRoutes {

    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern CANONICAL = Pattern.compile("<link\\s[^>]*rel=\"canonical\"[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

    private final ApiServer server;
    private final PubNubRoutes pubNub;
    private final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    /** A link's url (as asked for, og:url and canonical url) -> its ExternalLinkDto. */
    private final Map<String, JsonObject> links = new ConcurrentHashMap<>();

    LinkRoutes(ApiServer server, PubNubRoutes pubNub) {
        this.server = server;
        this.pubNub = pubNub;
    }

    void register() {
        server.route("POST", "/api/v2/external_links", this::requestLink);
        server.route("GET", "/pages/{name}", this::getPage);
    }

    /** Serves the HTML at /pages/{name}; returns its URL. */
    public String addPage(String name, String html) {
        pages.put(name, html.getBytes(StandardCharsets.UTF_8));
        return server.baseUrl() + "pages/" + name;
    }

    /** The ExternalLinkDto of a url that was previewed, or one of the url alone. */
    JsonObject link(String url) {
        JsonObject link = links.get(url);
        if (link != null) {
            return link;
        }
        link = new JsonObject();
        link.addProperty("canonical_url", url);
        return link;
    }

    private void getPage(HttpExchange exchange) throws IOException {
        byte[] page = pages.get(ApiServer.pathParam(exchange, "name"));
        if (page == null) {
            ApiServer.send(exchange, 404, "text/html; charset=utf-8", new byte[0]);
            return;
        }
        ApiServer.send(exchange, 200, "text/html; charset=utf-8", page);
    }

    private void requestLink(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        String url = ApiServer.queryParam(exchange, "url");
        if (url == null || url.isBlank()) {
            server.sendError(exchange, 422, "url", "can't be blank");
            return;
        }
        server.sendNoContent(exchange);
        new Thread(() -> publish(url), "external-link").start();
    }

    /** Reads the page and publishes its link; a page that can't be read gives a link of no url. */
    private void publish(String url) {
        JsonObject link;
        try {
            link = read(url);
        } catch (IOException | RuntimeException e) {
            link = new JsonObject();
            link.add("canonical_url", null);
        }
        if (link.has("og_metadata")) {
            links.put(url, link);
            links.put(link.get("canonical_url").getAsString(), link);
            JsonObject og = link.getAsJsonObject("og_metadata");
            if (og.has("og:url")) {
                links.put(og.get("og:url").getAsString(), link);
            }
        }
        JsonObject body = new JsonObject();
        body.add("external_link", link);
        pubNub.publish(PubNubRoutes.PREFIX + "external_link_requests." + md5(url), null, body);
    }

    private static JsonObject read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection(Proxy.NO_PROXY);
        connection.setConnectTimeout(5_000);
        connection.setReadTimeout(5_000);
        if (connection.getResponseCode() >= 400) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        URI page = URI.create(connection.getURL().toString());
        JsonObject og = new JsonObject();
        Matcher meta = META.matcher(html);
        while (meta.find()) {
            String key = attribute(meta.group(), "property");
            key = key != null ? key : attribute(meta.group(), "name");
            String content = attribute(meta.group(), "content");
            if (key != null && content != null) {
                String name = key.toLowerCase(Locale.ROOT);
                if (name.equals("description") && !og.has("og:description")) {
                    og.addProperty("og:description", content);
                } else if (name.startsWith("og:")) {
                    og.addProperty(name, name.equals("og:image") || name.equals("og:url") ? page.resolve(content).toString() : content);
                }
            }
        }
        Matcher title = TITLE.matcher(html);
        if (!og.has("og:title") && title.find()) {
            og.addProperty("og:title", unescape(title.group(1).trim()));
        }
        Matcher canonical = CANONICAL.matcher(html);
        String href = canonical.find() ? attribute(canonical.group(), "href") : null;
        JsonObject link = new JsonObject();
        link.addProperty("canonical_url", href != null ? page.resolve(href).toString() : page.toString());
        link.add("og_metadata", og);
        return link;
    }

    /** The value of the tag's attribute, in double or single quotes, or null. */
    private static String attribute(String tag, String name) {
        Matcher matcher = Pattern.compile("\\s" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!matcher.find()) {
            return null;
        }
        return unescape(matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    /** As the app names the channel: the MD5 of the url's UTF-8 bytes, 32 hex digits. */
    private static String md5(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.US, "%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
