// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service that the configuration's analytics url names (SendBatchEvents:
 * POST of an AnalyticsPacket {app_id, app_version, platform_name, user_id, platform_version, events}).
 * It keeps each batch that names its app and user and holds events with an id and a name; it
 * refuses any other with 400.
 */
public final class AnalyticsRoutes {

    static final String PATH = "/api/v1/analytics/batches";

    private final ApiServer server;
    private final List<JsonObject> batches = new ArrayList<>();

    AnalyticsRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", PATH, this::receive);
    }

    /** The batches received so far, oldest first. */
    public List<JsonObject> batches() {
        synchronized (batches) {
            List<JsonObject> out = new ArrayList<>();
            batches.forEach(batch -> out.add(batch.deepCopy()));
            return out;
        }
    }

    private void receive(HttpExchange exchange) throws IOException {
        JsonObject batch = server.readJsonObject(exchange);
        JsonElement events = batch == null ? null : batch.get("events");
        if (batch == null || ApiServer.stringOrNull(batch, "app_id") == null
                || ApiServer.stringOrNull(batch, "user_id") == null || events == null || !events.isJsonArray()
                || events.getAsJsonArray().isEmpty() || !named((JsonArray) events)) {
            server.sendError(exchange, 400, "events", "invalid");
            return;
        }
        synchronized (batches) {
            batches.add(batch);
        }
        server.sendNoContent(exchange);
    }

    private static boolean named(JsonArray events) {
        for (JsonElement event : events) {
            if (!event.isJsonObject() || ApiServer.stringOrNull(event.getAsJsonObject(), "id") == null
                    || ApiServer.stringOrNull(event.getAsJsonObject(), "name") == null) {
                return false;
            }
        }
        return true;
    }
}
