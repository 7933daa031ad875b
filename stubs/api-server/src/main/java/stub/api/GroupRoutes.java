// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/**
 * The group lists of GroupsApi (GetGroupsResponseDto {groups, meta}) that the home screen's "my
 * groups" section and the create-post screen's wall picker load. The server keeps no groups, so
 * each list is empty.
 */
final class GroupRoutes {

    private final ApiServer server;

    GroupRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/v3/account/groups", this::getGroups);
        server.route("GET", "/api/v2/account/available_groups", this::getGroups);
        server.route("GET", "/api/v2/groups", this::getGroups);
    }

    private void getGroups(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.add("groups", new JsonArray());
        body.add("meta", MessageRoutes.meta(exchange, 0));
        server.send(exchange, 200, body);
    }
}
