// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.Locale;

/**
 * The mention search of SearchMentionUserImpl: GET /api/v2/users/mentionables?display_name=QUERY
 * answers {users: [FriendDto], meta} with the other accounts whose display name starts with the
 * query, ignoring case.
 */
final class MentionRoutes {

    private final ApiServer server;
    private final AccountStore accounts;
    private final ContentStore content;

    MentionRoutes(ApiServer server, AccountStore accounts, ContentStore content) {
        this.server = server;
        this.accounts = accounts;
        this.content = content;
    }

    void register() {
        server.route("GET", "/api/v2/users/mentionables", this::search);
    }

    private void search(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        String query = ApiServer.queryParam(exchange, "display_name");
        String prefix = query == null ? "" : query.toLowerCase(Locale.ROOT);
        JsonArray users = new JsonArray();
        for (Account account : accounts.all()) {
            String name = accounts.read(account, a -> a.displayName);
            if (account.id != viewer.id && name != null && name.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                users.add(content.friendJson(account, viewer));
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total_count", users.size());
        meta.addProperty("total_pages", 1);
        JsonObject body = new JsonObject();
        body.add("users", users);
        body.add("meta", meta);
        server.send(exchange, 200, body);
    }
}
