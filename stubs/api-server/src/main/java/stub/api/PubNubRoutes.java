// Stand-in for the PubNub service (publish, subscribe, presence), used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The PubNub service's REST calls that the PubNub SDK makes for the app (the app's pubnub_server
 * string points the SDK's origin here): publish, the subscribe long poll, and presence (heartbeat,
 * leave, here now). Messages are kept in memory per channel with their timetokens; a subscribe
 * answers at once with what was published after its timetoken, or waits up to a minute for it.
 * Presence events go to the channel's "-pnpres" channel, as the service sends them.
 */
public final class PubNubRoutes {

    /** The subscribe key in the configuration's pubnub section, and the publish key the API hands out. */
    static final String SUBSCRIBE_KEY = "sub-standin";
    static final String PUBLISH_KEY = "pub-standin";
    /** The prefix of every channel's name, in the configuration's pubnub section. */
    public static final String PREFIX = "standin.";
    /** How long a subscribe waits for a message before answering with none. */
    private static final long LONG_POLL_MILLIS = 60_000;

    private record Message(long timetoken, String channel, String publisher, JsonElement payload) {
    }

    private final ApiServer server;
    private final List<Message> messages = new ArrayList<>();
    /** The messages of publishOnceListened, not yet published. */
    private final List<Message> pending = new ArrayList<>();
    /** Channel -> the uuids present on it. */
    private final Map<String, Set<String>> occupants = new LinkedHashMap<>();
    private long lastTimetoken;

    PubNubRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/publish/{pub}/{sub}/0/{channel}/0/{message}", this::publish);
        server.route("POST", "/publish/{pub}/{sub}/0/{channel}/0", this::publish);
        server.route("GET", "/v2/subscribe/{sub}/{channels}/0", this::subscribe);
        server.route("GET", "/v2/presence/sub-key/{sub}/channel/{channels}/heartbeat", this::heartbeat);
        server.route("GET", "/v2/presence/sub-key/{sub}/channel/{channels}/leave", this::leave);
        server.route("GET", "/v2/presence/sub_key/{sub}/channel/{channels}", this::hereNow);
        server.route("GET", "/api/v2/pubnub_publish_key", this::publishKey);
    }

    /** Publishes a message on the channel (its full name, prefix included), as another client would. */
    public synchronized long publish(String channel, String publisher, JsonElement payload) {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10_000);
        messages.add(new Message(lastTimetoken, channel, publisher, payload));
        notifyAll();
        return lastTimetoken;
    }

    /**
     * Publishes the message once a client listens on the channel (its next subscribe poll there),
     * as a service does that publishes the result of work it finishes after answering.
     */
    public synchronized void publishOnceListened(String channel, JsonElement payload) {
        pending.add(new Message(0, channel, null, payload));
        notifyAll();
    }

    /** The payloads published on the channel so far, oldest first. */
    public synchronized List<JsonElement> published(String channel) {
        List<JsonElement> payloads = new ArrayList<>();
        for (Message message : messages) {
            if (message.channel.equals(channel)) {
                payloads.add(message.payload);
            }
        }
        return payloads;
    }

    /** The uuids present on the channel. */
    public synchronized Set<String> occupants(String channel) {
        return new LinkedHashSet<>(occupants.getOrDefault(channel, Set.of()));
    }

    /** GET /api/v2/pubnub_publish_key for a signed-in account: {pubnub_publish_key}. */
    private void publishKey(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("pubnub_publish_key", PUBLISH_KEY);
        server.send(exchange, 200, body);
    }

    /** The message is JSON, in the path (GET) or the body (POST); the answer is [1, "Sent", timetoken]. */
    private void publish(HttpExchange exchange) throws IOException {
        if (!PUBLISH_KEY.equals(ApiServer.pathParam(exchange, "pub")) || !subscribeKey(exchange)) {
            sendStatus(exchange, 403, "Forbidden");
            return;
        }
        String text = ApiServer.pathParam(exchange, "message");
        if (text == null) {
            try (InputStream in = exchange.getRequestBody()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        JsonElement payload;
        try {
            payload = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            sendStatus(exchange, 400, "Invalid JSON");
            return;
        }
        long timetoken = publish(ApiServer.pathParam(exchange, "channel"), ApiServer.queryParam(exchange, "uuid"), payload);
        JsonArray body = new JsonArray();
        body.add(1);
        body.add("Sent");
        body.add(String.valueOf(timetoken));
        server.send(exchange, 200, body);
    }

    /**
     * With timetoken 0 the client joins the channels and gets the current timetoken; with a later
     * one it gets the messages of its channels published after it, waiting for one if none is there.
     */
    private void subscribe(HttpExchange exchange) throws IOException {
        if (!subscribeKey(exchange)) {
            sendStatus(exchange, 403, "Forbidden");
            return;
        }
        List<String> channels = channels(exchange);
        String uuid = ApiServer.queryParam(exchange, "uuid");
        String tt = ApiServer.queryParam(exchange, "tt");
        long since = tt == null || tt.isEmpty() ? 0 : Long.parseLong(tt);
        JsonArray found = new JsonArray();
        long timetoken;
        synchronized (this) {
            if (since == 0) {
                // The join events come after the timetoken handed back, so the client gets its own.
                timetoken = Math.max(lastTimetoken, System.currentTimeMillis() * 10_000);
                lastTimetoken = timetoken;
                join(channels, uuid);
            } else {
                long deadline = System.currentTimeMillis() + LONG_POLL_MILLIS;
                timetoken = since;
                while (true) {
                    for (Message waiting : new ArrayList<>(pending)) {
                        if (channels.contains(waiting.channel)) {
                            pending.remove(waiting);
                            publish(waiting.channel, null, waiting.payload);
                        }
                    }
                    for (Message message : messages) {
                        if (message.timetoken > since && channels.contains(message.channel)) {
                            found.add(messageJson(message));
                            timetoken = Math.max(timetoken, message.timetoken);
                        }
                    }
                    long left = deadline - System.currentTimeMillis();
                    if (found.size() > 0 || left <= 0) {
                        break;
                    }
                    try {
                        wait(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("t", String.valueOf(timetoken));
        t.addProperty("r", 1);
        JsonObject body = new JsonObject();
        body.add("t", t);
        body.add("m", found);
        server.send(exchange, 200, body);
    }

    private void heartbeat(HttpExchange exchange) throws IOException {
        synchronized (this) {
            join(channels(exchange), ApiServer.queryParam(exchange, "uuid"));
        }
        sendStatus(exchange, 200, "OK");
    }

    private void leave(HttpExchange exchange) throws IOException {
        String uuid = ApiServer.queryParam(exchange, "uuid");
        synchronized (this) {
            for (String channel : channels(exchange)) {
                Set<String> present = occupants.get(channel);
                if (present != null && present.remove(uuid)) {
                    presenceEvent(channel, "leave", uuid);
                }
            }
        }
        sendStatus(exchange, 200, "OK");
    }

    /** The occupants of each channel: one channel's in the envelope, several under payload.channels. */
    private void hereNow(HttpExchange exchange) throws IOException {
        List<String> channels = channels(exchange);
        JsonObject body = new JsonObject();
        body.addProperty("status", 200);
        body.addProperty("message", "OK");
        body.addProperty("service", "Presence");
        synchronized (this) {
            if (channels.size() == 1) {
                Set<String> present = occupants.getOrDefault(channels.get(0), Set.of());
                body.addProperty("occupancy", present.size());
                body.add("uuids", uuids(present));
            } else {
                JsonObject byChannel = new JsonObject();
                int total = 0;
                for (String channel : channels) {
                    Set<String> present = occupants.getOrDefault(channel, Set.of());
                    JsonObject entry = new JsonObject();
                    entry.addProperty("occupancy", present.size());
                    entry.add("uuids", uuids(present));
                    byChannel.add(channel, entry);
                    total += present.size();
                }
                JsonObject payload = new JsonObject();
                payload.add("channels", byChannel);
                payload.addProperty("total_channels", channels.size());
                payload.addProperty("total_occupancy", total);
                body.add("payload", payload);
            }
        }
        server.send(exchange, 200, body);
    }

    /** Adds the uuid to the channels that it is not on yet, with a join event for each. Holds the lock. */
    private void join(List<String> channels, String uuid) {
        if (uuid == null) {
            return;
        }
        for (String channel : channels) {
            if (!channel.endsWith("-pnpres") && occupants.computeIfAbsent(channel, c -> new LinkedHashSet<>()).add(uuid)) {
                presenceEvent(channel, "join", uuid);
            }
        }
    }

    private void presenceEvent(String channel, String action, String uuid) {
        JsonObject event = new JsonObject();
        event.addProperty("action", action);
        event.addProperty("uuid", uuid);
        event.addProperty("occupancy", occupants.getOrDefault(channel, Set.of()).size());
        event.addProperty("timestamp", System.currentTimeMillis() / 1000);
        publish(channel + "-pnpres", null, event);
    }

    private JsonObject messageJson(Message message) {
        JsonObject published = new JsonObject();
        published.addProperty("t", String.valueOf(message.timetoken));
        published.addProperty("r", 1);
        JsonObject json = new JsonObject();
        json.addProperty("a", "1");
        json.addProperty("f", 0);
        if (message.publisher != null) {
            json.addProperty("i", message.publisher);
        }
        json.add("p", published);
        json.addProperty("k", SUBSCRIBE_KEY);
        json.addProperty("c", message.channel);
        json.add("d", message.payload);
        json.addProperty("b", message.channel);
        return json;
    }

    private static JsonArray uuids(Set<String> present) {
        JsonArray list = new JsonArray();
        present.forEach(list::add);
        return list;
    }

    private static List<String> channels(HttpExchange exchange) {
        return Arrays.asList(ApiServer.pathParam(exchange, "channels").split(","));
    }

    private static boolean subscribeKey(HttpExchange exchange) {
        return SUBSCRIBE_KEY.equals(ApiServer.pathParam(exchange, "sub"));
    }

    private void sendStatus(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        body.addProperty("service", "Presence");
        body.addProperty("error", status >= 400);
        server.send(exchange, status, body);
    }
}
