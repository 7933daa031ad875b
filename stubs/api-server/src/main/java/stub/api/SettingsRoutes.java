// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings calls: the e-mail preferences (MarketingPreferencesResponse), which the settings
 * change and the activity feed's e-mail digest widget and dialog read and answer (DigestEmailRequestDto's
 * flags), the display name
 * (SettingsServiceRetrofit.changeDisplayName), the e-mail address (ChangeEmailResponseDto) and
 * deleting the account (DeleteAccountNetwork). Each change is kept, so the app reads it back.
 */
final class SettingsRoutes {

    private final ApiServer server;
    private final AccountStore accounts;
    /** Per account id: global_opt_in and digest_email, both on at first, and whether the feed may ask (global_opt_in_can_ask, ..._modal), not at first. */
    private final Map<Long, JsonObject> marketing = new HashMap<>();

    SettingsRoutes(ApiServer server, AccountStore accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    void register() {
        server.route("GET", "/api/v2/account/marketing_preferences", this::getMarketing);
        server.route("PATCH", "/api/v2/account/marketing_preferences", this::patchMarketing);
        server.route("POST", "/api/v2/account/display_name", this::postDisplayName);
        server.route("POST", "/api/v2/account/email", this::postEmail);
        server.route("DELETE", "/api/v2/account", this::deleteAccount);
    }

    private synchronized JsonObject marketingOf(Account account) {
        return marketing.computeIfAbsent(account.id, id -> {
            JsonObject prefs = new JsonObject();
            prefs.addProperty("global_opt_in", true);
            prefs.addProperty("digest_email", true);
            prefs.addProperty("global_opt_in_can_ask", false);
            prefs.addProperty("global_opt_in_can_ask_modal", false);
            return prefs;
        });
    }

    private void sendMarketing(HttpExchange exchange, Account account) throws IOException {
        JsonObject body = new JsonObject();
        synchronized (this) {
            body.add("marketing_preferences", marketingOf(account).deepCopy());
        }
        server.send(exchange, 200, body);
    }

    private void getMarketing(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account != null) {
            sendMarketing(exchange, account);
        }
    }

    /** The account's e-mail preferences, as a test sets them. */
    synchronized void setMarketing(Account account, boolean globalOptIn, boolean digestEmail, boolean canAsk, boolean canAskModal) {
        JsonObject prefs = marketingOf(account);
        prefs.addProperty("global_opt_in", globalOptIn);
        prefs.addProperty("digest_email", digestEmail);
        prefs.addProperty("global_opt_in_can_ask", canAsk);
        prefs.addProperty("global_opt_in_can_ask_modal", canAskModal);
    }

    /**
     * Body: the flags to change, e.g. {"global_opt_in": false, "digest_email": false};
     * global_opt_out turns both off, global_opt_in_asked (_modal) marks the feed's question asked.
     */
    private void patchMarketing(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        if (params == null) {
            server.sendError(exchange, 400, "body", "invalid_json");
            return;
        }
        synchronized (this) {
            JsonObject prefs = marketingOf(account);
            for (String key : new String[] {"global_opt_in", "digest_email"}) {
                JsonElement value = params.get(key);
                if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                    prefs.addProperty(key, value.getAsBoolean());
                }
            }
            if (isTrue(params, "global_opt_out")) {
                prefs.addProperty("global_opt_in", false);
                prefs.addProperty("digest_email", false);
            }
            if (isTrue(params, "global_opt_in_asked")) {
                prefs.addProperty("global_opt_in_can_ask", false);
            }
            if (isTrue(params, "global_opt_in_asked_modal")) {
                prefs.addProperty("global_opt_in_can_ask_modal", false);
            }
        }
        sendMarketing(exchange, account);
    }

    private static boolean isTrue(JsonObject params, String name) {
        JsonElement value = params.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    /** Body {display_name}; a blank name answers {"errors": {"display_name": "not_available"}}. */
    private void postDisplayName(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        String name = params == null ? null : ApiServer.stringOrNull(params, "display_name");
        if (name == null || name.isBlank()) {
            server.sendError(exchange, 422, "display_name", "not_available");
            return;
        }
        accounts.update(account.email, a -> a.displayName = name.trim());
        server.send(exchange, 200, new JsonObject());
    }

    /** Body {email}; the address changes at once, so no confirmation is required. */
    private void postEmail(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        String email = params == null ? null : ApiServer.stringOrNull(params, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            server.sendError(exchange, 422, "email", "invalid");
            return;
        }
        if (!accounts.changeEmail(account, email)) {
            server.sendError(exchange, 422, "email", "has already been taken");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("requires_confirmation", false);
        JsonObject body = new JsonObject();
        body.add("email", answer);
        server.send(exchange, 200, body);
    }

    /** Body {delete_content}; without it, DeleteAccountResponse's {"delete_content": [{"error": "missing"}]}. */
    private void deleteAccount(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        JsonElement deleteContent = params == null ? null : params.get("delete_content");
        if (deleteContent == null || !deleteContent.isJsonPrimitive()
                || !deleteContent.getAsJsonPrimitive().isBoolean()) {
            JsonObject error = new JsonObject();
            error.addProperty("error", deleteContent == null ? "missing" : "invalid_type");
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            list.add(error);
            JsonObject errors = new JsonObject();
            errors.add("delete_content", list);
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            server.send(exchange, 422, body);
            return;
        }
        accounts.remove(account);
        server.sendNoContent(exchange);
    }
}
