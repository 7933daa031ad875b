// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The account's marketing preferences (MarketingPreferencesResponse {marketing_preferences}), which
 * the activity feed reads for its e-mail digest widget and dialog, and which the digest's answer
 * (DigestEmailRequestDto's flags) changes. Kept per account in memory.
 */
final class MarketingRoutes {

    private final ApiServer server;
    /** Per account id: global_opt_in, digest_email, global_opt_in_can_ask, global_opt_in_can_ask_modal. */
    private final Map<Long, boolean[]> preferences = new HashMap<>();

    MarketingRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/v2/account/marketing_preferences", this::get);
        server.route("PATCH", "/api/v2/account/marketing_preferences", this::patch);
    }

    private synchronized boolean[] of(Account account) {
        return preferences.computeIfAbsent(account.id, id -> new boolean[] {false, false, true, false});
    }

    private void get(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account != null) {
            send(exchange, of(account));
        }
    }

    private void patch(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        if (params == null) {
            server.sendError(exchange, 400, "body", "invalid_json");
            return;
        }
        boolean[] flags = of(account);
        synchronized (this) {
            if (isTrue(params, "global_opt_in")) {
                flags[0] = true;
                flags[1] = true;
            }
            if (isTrue(params, "global_opt_out")) {
                flags[0] = false;
                flags[1] = false;
            }
            if (isTrue(params, "global_opt_in_asked")) {
                flags[2] = false;
            }
            if (isTrue(params, "global_opt_in_asked_modal")) {
                flags[3] = false;
            }
        }
        send(exchange, flags);
    }

    private static boolean isTrue(JsonObject params, String name) {
        JsonElement value = params.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    private void send(HttpExchange exchange, boolean[] flags) throws IOException {
        JsonObject prefs = new JsonObject();
        prefs.addProperty("global_opt_in", flags[0]);
        prefs.addProperty("digest_email", flags[1]);
        prefs.addProperty("global_opt_in_can_ask", flags[2]);
        prefs.addProperty("global_opt_in_can_ask_modal", flags[3]);
        JsonObject body = new JsonObject();
        body.add("marketing_preferences", prefs);
        server.send(exchange, 200, body);
    }
}
