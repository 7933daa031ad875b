// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/**
 * The calls of NotificationApi besides the total count (which ApiServer answers from
 * Account.newActivitiesTotalCount): the activity list, marking one or all activities seen, undoing
 * that, and resetting the new-activities counter.
 */
final class NotificationRoutes {

    private final ApiServer server;
    private final ContentStore content;
    private final AccountStore accounts;

    NotificationRoutes(ApiServer server, ContentStore content, AccountStore accounts) {
        this.server = server;
        this.content = content;
        this.accounts = accounts;
    }

    void register() {
        server.route("GET", "/api/v2/activities", this::getActivities);
        server.route("POST", "/api/v2/new_activities/mark_as_seen", this::resetCounter);
        server.route("POST", "/api/v2/activities/mark_all_as_seen", this::markAllAsSeen);
        server.route("POST", "/api/v2/activities/undo_mark_all_as_seen", this::undoMarkAllAsSeen);
        server.route("POST", "/api/v2/activities/{activity_id}/mark_as_seen", this::markSeen);
    }

    /** ActivitiesResponseDto {activities}, newest first. */
    private void getActivities(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (ContentStore.Activity activity : content.activities(account)) {
            list.add(content.activityJson(activity));
        }
        JsonObject body = new JsonObject();
        body.add("activities", list);
        server.send(exchange, 200, body);
    }

    /** resetUnreadActivitiesCounter: the badge count goes to zero; the activities stay unseen. */
    private void resetCounter(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account != null) {
            accounts.update(account.email, a -> a.newActivitiesTotalCount = 0);
            server.sendNoContent(exchange);
        }
    }

    private void markAllAsSeen(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account != null) {
            content.markAllActivitiesSeen(account, true);
            server.sendNoContent(exchange);
        }
    }

    /** Makes unseen again just the activities the last mark_all_as_seen changed. */
    private void undoMarkAllAsSeen(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account != null) {
            content.markAllActivitiesSeen(account, false);
            server.sendNoContent(exchange);
        }
    }

    private void markSeen(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "activity_id"));
        if (id == null || !content.markActivitySeen(account, id)) {
            server.sendError(exchange, 404, "activity", "not_found");
            return;
        }
        server.sendNoContent(exchange);
    }
}
