// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live streams of LiveStreamApi (create, fetch, state changes, stop, viewer counts, the screen
 * sharing uid) and their chat of ChatServiceRetrofit (sessions, heartbeats, history, sending).
 * addLivestream seeds a stream and lists it in the configuration's menu as a deeplink entry to
 * /live/{id}, the link that the app's deep link handler opens in the viewer.
 */
public final class LivestreamRoutes {

    /** One live stream; state is what the broadcaster last set (off, standby, live). */
    public static final class Livestream {
        public final long id;
        public final Account creator;
        public final String groupKey;
        public final String broadcastId;
        public String state = "off";
        public long viewers;
        public final List<Message> messages = new ArrayList<>();

        Livestream(long id, Account creator, String groupKey) {
            this.id = id;
            this.creator = creator;
            this.groupKey = groupKey;
            this.broadcastId = "channel-" + id;
        }
    }

    /** One chat message of a live stream. */
    public static final class Message {
        public final String uuid;
        public final Account author;
        public final String content;
        final Instant sentAt = Instant.now();

        Message(String uuid, Account author, String content) {
            this.uuid = uuid;
            this.author = author;
            this.content = content;
        }
    }

    private final ApiServer server;
    private final AccountStore accounts;
    private final Map<Long, Livestream> streams = new LinkedHashMap<>();
    private long nextChatSession = 1;

    LivestreamRoutes(ApiServer server, AccountStore accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    void register() {
        server.route("POST", "/api/v3/livestreams", this::create);
        server.route("GET", "/api/v3/livestreams/{id}", this::get);
        server.route("PATCH", "/api/v3/livestreams/{id}", this::setState);
        server.route("PUT", "/api/v3/livestreams/{id}", this::setState);
        server.route("GET", "/api/v3/livestreams/{id}/screen_sharing_uid", this::screenSharingUid);
        server.route("POST", "/api/v3/livestreams/{id}/stop", this::stop);
        server.route("POST", "/api/v3/livestreams/{id}/viewers", this::viewers);
        server.route("GET", "/api/v3/livestreams/{id}/messages", this::getMessages);
        server.route("POST", "/api/v3/livestreams/{id}/messages", this::postMessage);
        server.route("POST", "/api/v1/chat_sessions", this::createChatSession);
        server.route("POST", "/api/v1/chat_sessions/{id}/ping", this::ping);
    }

    /** Adds a stream by the account in the group and a menu entry that opens it; returns its id. */
    public synchronized long addLivestream(String creatorEmail, String groupKey, String title) {
        Livestream stream = add(accounts.find(creatorEmail), groupKey);
        AppConfig.NavItem item = new AppConfig.NavItem("deeplink", title);
        item.url = "/live/" + stream.id;
        server.config().addNavigation(item);
        return stream.id;
    }

    /** Adds a chat message by the account to the stream. */
    public synchronized void addMessage(String email, long streamId, String content) {
        streams.get(streamId).messages.add(new Message(null, accounts.find(email), content));
    }

    public synchronized Livestream find(long id) {
        return streams.get(id);
    }

    public synchronized List<Livestream> all() {
        return new ArrayList<>(streams.values());
    }

    private Livestream add(Account creator, String groupKey) {
        Livestream stream = new Livestream(streams.size() + 1, creator, groupKey);
        streams.put(stream.id, stream);
        return stream;
    }

    /** LiveStreamResponseDto: the stream and the token that the video engine joins with. */
    private static JsonObject toJson(Livestream stream) {
        JsonObject livestream = new JsonObject();
        livestream.addProperty("id", stream.id);
        livestream.addProperty("group_key", stream.groupKey);
        livestream.addProperty("broadcast_id", stream.broadcastId);
        JsonObject creator = new JsonObject();
        creator.addProperty("id", stream.creator.id);
        livestream.add("creator", creator);
        JsonObject meta = new JsonObject();
        meta.addProperty("token", "token-" + stream.id);
        JsonObject body = new JsonObject();
        body.add("livestream", livestream);
        body.add("meta", meta);
        return body;
    }

    /** The stream of the path's id, or null after answering 404. */
    private Livestream requireStream(HttpExchange exchange) throws IOException {
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "id"));
        Livestream stream;
        synchronized (this) {
            stream = id == null ? null : streams.get(id);
        }
        if (stream == null) {
            server.sendError(exchange, 404, "livestream", "not_found");
        }
        return stream;
    }

    private void create(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        String groupKey = readForm(exchange).get("group_key");
        if (groupKey == null || groupKey.isEmpty()) {
            server.sendError(exchange, 422, "group_key", "blank");
            return;
        }
        Livestream stream;
        synchronized (this) {
            stream = add(account, groupKey);
        }
        server.send(exchange, 201, toJson(stream));
    }

    private void get(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        Livestream stream = requireStream(exchange);
        if (stream != null) {
            server.send(exchange, 200, toJson(stream));
        }
    }

    /** PATCH sends the state as a form field, PUT as a GoLiveRequest body; only the creator may. */
    private void setState(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Livestream stream = requireStream(exchange);
        if (stream == null) {
            return;
        }
        if (stream.creator.id != account.id) {
            server.sendError(exchange, 403, "livestream", "not_creator");
            return;
        }
        String state;
        if (exchange.getRequestMethod().equals("PUT")) {
            JsonObject body = server.readJsonObject(exchange);
            state = body == null ? null : ApiServer.stringOrNull(body, "state");
        } else {
            state = readForm(exchange).get("state");
        }
        if (state == null) {
            server.sendError(exchange, 422, "state", "blank");
            return;
        }
        synchronized (this) {
            stream.state = state.toLowerCase();
        }
        server.sendNoContent(exchange);
    }

    private void screenSharingUid(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        Livestream stream = requireStream(exchange);
        if (stream != null) {
            JsonObject body = new JsonObject();
            body.addProperty("uid", 100000 + stream.id);
            server.send(exchange, 200, body);
        }
    }

    private void stop(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        Livestream stream = requireStream(exchange);
        if (stream != null) {
            synchronized (this) {
                stream.state = "off";
            }
            server.sendNoContent(exchange);
        }
    }

    private void viewers(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        Livestream stream = requireStream(exchange);
        if (stream == null) {
            return;
        }
        JsonObject body = server.readJsonObject(exchange);
        synchronized (this) {
            stream.viewers = body == null || !body.has("count") ? 0 : body.get("count").getAsLong();
        }
        server.sendNoContent(exchange);
    }

    /** ChatHistoryResponseDto: the messages, oldest first. */
    private void getMessages(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        Livestream stream = requireStream(exchange);
        if (stream == null) {
            return;
        }
        JsonArray messages = new JsonArray();
        synchronized (this) {
            for (int i = 0; i < stream.messages.size(); i++) {
                messages.add(messageJson(stream, i));
            }
        }
        JsonObject body = new JsonObject();
        body.add("livestream_messages", messages);
        server.send(exchange, 200, body);
    }

    /** ChatMessageDto of the stream's i-th message. */
    private static JsonObject messageJson(Livestream stream, int i) {
        Message message = stream.messages.get(i);
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(i + 1));
        json.addProperty("uuid", message.uuid);
        json.addProperty("livestream_id", String.valueOf(stream.id));
        json.addProperty("content", message.content);
        json.addProperty("sent_at", message.sentAt.toString());
        JsonObject author = new JsonObject();
        author.addProperty("id", message.author.id);
        author.addProperty("display_name", message.author.displayName);
        author.addProperty("verified", message.author.verified);
        json.add("author", author);
        return json;
    }

    private void postMessage(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Livestream stream = requireStream(exchange);
        if (stream == null) {
            return;
        }
        Map<String, String> form = readForm(exchange);
        String content = form.get("content");
        if (content == null || content.isBlank()) {
            server.sendError(exchange, 422, "content", "blank");
            return;
        }
        // The chat's viewers get it on the stream's PubNub channel, as ChatPubNubMessage {object: [message]}.
        JsonObject update = new JsonObject();
        synchronized (this) {
            stream.messages.add(new Message(form.get("uuid"), account, content));
            JsonArray list = new JsonArray();
            list.add(messageJson(stream, stream.messages.size() - 1));
            update.add("object", list);
        }
        server.sendNoContent(exchange);
        server.pubNub().publish(PubNubRoutes.PREFIX + "livestreams." + stream.id, null, update);
    }

    /** NewChatResponseDto: a new session id for the account. */
    private void createChatSession(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        JsonObject session = new JsonObject();
        synchronized (this) {
            session.addProperty("id", nextChatSession++);
        }
        JsonObject body = new JsonObject();
        body.add("chat_session", session);
        server.send(exchange, 201, body);
    }

    private void ping(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) != null) {
            server.sendNoContent(exchange);
        }
    }

    /** The fields of a form-encoded body (the app's @FormUrlEncoded calls). */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }
}
