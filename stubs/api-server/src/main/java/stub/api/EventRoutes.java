// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The events of EventsServiceRetrofit: the upcoming and past lists (by the event's time against
 * now), one event, the going counts and going users, the signed-in account's RSVPs and their update. Events come
 * from addEvent; RSVPs are kept per account and event.
 */
final class EventRoutes {

    static final class Event {
        final String id;
        final String title;
        final String location;
        final Instant at;
        final Map<Long, Rsvp> rsvps = new LinkedHashMap<>();

        Event(String id, String title, String location, Instant at) {
            this.id = id;
            this.title = title;
            this.location = location;
            this.at = at;
        }
    }

    static final class Rsvp {
        final long id;
        final String value;
        final Long alertBeforeSeconds;

        Rsvp(long id, String value, Long alertBeforeSeconds) {
            this.id = id;
            this.value = value;
            this.alertBeforeSeconds = alertBeforeSeconds;
        }
    }

    private final ApiServer server;
    private final List<Event> events = new ArrayList<>();
    private long nextRsvpId = 1;
    private AccountStore accounts;
    private MemberRoutes members;

    EventRoutes(ApiServer server) {
        this.server = server;
    }

    void register(AccountStore accounts, MemberRoutes members) {
        this.accounts = accounts;
        this.members = members;
        server.route("GET", "/api/v2/events", this::getEvents);
        server.route("GET", "/api/v2/events/rsvps", this::getEventRsvps);
        server.route("GET", "/api/v2/events/{event_id}", this::getEvent);
        server.route("PUT", "/api/v2/events/{event_id}/rsvp", this::putRsvp);
        server.route("GET", "/api/v2/events/{event_id}/going_users", this::getGoingUsers);
        server.route("GET", "/api/v2/account/event_rsvps", this::getAccountRsvps);
        server.route("GET", "/api/v2/account/upcoming_event_rsvps", this::getUpcomingRsvps);
    }

    synchronized String add(String title, String location, Instant at) {
        Event event = new Event(String.valueOf(events.size() + 1), title, location, at);
        events.add(event);
        return event.id;
    }

    synchronized String rsvp(long accountId, String eventId) {
        Event event = find(eventId);
        Rsvp rsvp = event == null ? null : event.rsvps.get(accountId);
        return rsvp == null ? null : rsvp.value;
    }

    private synchronized Event find(String id) {
        for (Event event : events) {
            if (event.id.equals(id)) {
                return event;
            }
        }
        return null;
    }

    private static JsonObject toJson(Event event) {
        JsonObject json = new JsonObject();
        json.addProperty("id", event.id);
        json.addProperty("title", event.title);
        json.addProperty("location", event.location);
        json.addProperty("at", event.at.toString());
        json.addProperty("has_time", true);
        json.addProperty("event_type", "other");
        json.addProperty("rsvpable", true);
        json.addProperty("online_only", false);
        json.addProperty("has_livestream", false);
        json.add("images", new JsonArray());
        json.add("buttons", new JsonArray());
        return json;
    }

    private void getEvents(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        boolean past = "past".equals(ApiServer.queryParam(exchange, "direction"));
        Instant now = Instant.now();
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Event event : events) {
                if (event.at.isBefore(now) == past) {
                    list.add(toJson(event));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("events", list);
        server.send(exchange, 200, body);
    }

    private void getEvent(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        Event event = find(ApiServer.pathParam(exchange, "event_id"));
        if (event == null) {
            server.sendError(exchange, 404, "event", "not found");
            return;
        }
        JsonObject body = new JsonObject();
        synchronized (this) {
            body.add("event", toJson(event));
        }
        server.send(exchange, 200, body);
    }

    private void putRsvp(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Event event = find(ApiServer.pathParam(exchange, "event_id"));
        JsonObject params = server.readJsonObject(exchange);
        String value = params == null ? null : ApiServer.stringOrNull(params, "value");
        if (event == null || value == null) {
            server.sendError(exchange, event == null ? 404 : 422, "rsvp", "invalid");
            return;
        }
        String alert = ApiServer.stringOrNull(params, "alert_before_seconds");
        synchronized (this) {
            event.rsvps.put(account.id, new Rsvp(nextRsvpId++, value, alert == null ? null : Long.valueOf(alert)));
        }
        server.sendNoContent(exchange);
    }

    /** The accounts whose RSVP to the event is going, as a page of users. */
    private void getGoingUsers(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        Event event = find(ApiServer.pathParam(exchange, "event_id"));
        if (event == null) {
            server.sendError(exchange, 404, "event", "not found");
            return;
        }
        JsonArray users = new JsonArray();
        synchronized (this) {
            for (Map.Entry<Long, Rsvp> rsvp : event.rsvps.entrySet()) {
                if ("going".equals(rsvp.getValue().value)) {
                    users.add(members.userJson(accounts.findById(rsvp.getKey()), viewer));
                }
            }
        }
        server.send(exchange, 200, members.page(exchange, "users", users));
    }

    /** The going counts of the events asked for by event_ids[]. */
    private void getEventRsvps(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (String id : ApiServer.query(exchange).getOrDefault("event_ids[]", List.of())) {
            Event event = find(id);
            if (event == null) {
                continue;
            }
            JsonObject rsvp = new JsonObject();
            rsvp.addProperty("event_id", event.id);
            synchronized (this) {
                rsvp.addProperty("going_users_count", event.rsvps.values().stream().filter(r -> "going".equals(r.value)).count());
            }
            rsvp.addProperty("going_friends_count", 0);
            rsvp.add("going_friends", new JsonArray());
            list.add(rsvp);
        }
        JsonObject body = new JsonObject();
        body.add("event_rsvps", list);
        server.send(exchange, 200, body);
    }

    private JsonObject accountRsvp(Account account, Event event, Rsvp rsvp) {
        JsonObject json = new JsonObject();
        json.addProperty("id", rsvp.id);
        json.addProperty("user_id", account.id);
        json.addProperty("event_id", event.id);
        json.addProperty("value", rsvp.value);
        json.addProperty("alert_before_seconds", rsvp.alertBeforeSeconds);
        return json;
    }

    /** The signed-in account's RSVPs to the events asked for by event_ids[]. */
    private void getAccountRsvps(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (String id : ApiServer.query(exchange).getOrDefault("event_ids[]", List.of())) {
            Event event = find(id);
            synchronized (this) {
                Rsvp rsvp = event == null ? null : event.rsvps.get(account.id);
                if (rsvp != null) {
                    list.add(accountRsvp(account, event, rsvp));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("event_rsvps", list);
        server.send(exchange, 200, body);
    }

    /** The signed-in account's RSVPs to events still to come, each with its event. */
    private void getUpcomingRsvps(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Instant now = Instant.now();
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Event event : events) {
                Rsvp rsvp = event.rsvps.get(account.id);
                if (rsvp != null && !event.at.isBefore(now)) {
                    JsonObject json = accountRsvp(account, event, rsvp);
                    json.add("event", toJson(event));
                    list.add(json);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("event_rsvps", list);
        server.send(exchange, 200, body);
    }
}
