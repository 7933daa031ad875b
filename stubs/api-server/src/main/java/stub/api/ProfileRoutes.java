// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/**
 * The calls the profile tab (AccountFeedViewModel) makes besides its posts: a user's badges
 * (BadgesResponse) and the community's custom user fields (CustomUserFieldsDto). The server keeps
 * neither badges nor custom fields, so both lists are empty.
 */
final class ProfileRoutes {

    private final ApiServer server;
    private final AccountStore accounts;

    ProfileRoutes(ApiServer server, AccountStore accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    void register() {
        server.route("GET", "/api/v2/users/{id}/badges", this::getBadges);
        server.route("GET", "/api/v2/custom_user_fields", this::getCustomUserFields);
    }

    private void getBadges(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "id"));
        if (id == null || accounts.findById(id) == null) {
            server.sendError(exchange, 404, "user", "not_found");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("badges", new JsonArray());
        server.send(exchange, 200, body);
    }

    private void getCustomUserFields(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.add("custom_user_fields", new JsonArray());
        server.send(exchange, 200, body);
    }
}
