// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups (GroupsApi, GroupMembershipApi, MembersServiceRetrofit): the group lists that the home
 * screen's "my groups" section, the wall picker and the group selection load; one group; its
 * members, admins and new members; joining (a private group takes a membership request), leaving,
 * and the admins' answers to requests. State is kept in memory.
 */
final class GroupRoutes {

    /** One group (GroupDto); membership type Public or Private. */
    static final class Group {
        final String key;
        final String name;
        final String description;
        final String membershipType;
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> admins = new LinkedHashSet<>();
        final Set<Long> requests = new LinkedHashSet<>();

        Group(String key, String name, String description, String membershipType) {
            this.key = key;
            this.name = name;
            this.description = description;
            this.membershipType = membershipType;
        }
    }

    private final ApiServer server;
    private final AccountStore accounts;
    private MemberRoutes members;
    private final Map<String, Group> groups = new LinkedHashMap<>();

    GroupRoutes(ApiServer server, AccountStore accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    void register(MemberRoutes members) {
        this.members = members;
        server.route("GET", "/api/v3/account/groups", ex -> getGroups(ex, true, false));
        server.route("GET", "/api/v2/account/available_groups", ex -> getGroups(ex, false, true));
        server.route("GET", "/api/v2/groups", ex -> getGroups(ex, false, false));
        server.route("GET", "/api/v2/groups/{key}", this::getGroup);
        server.route("GET", "/api/v2/groups/{key}/members", ex -> getMembers(ex, "members"));
        server.route("GET", "/api/v2/groups/{key}/admin_members", ex -> getMembers(ex, "admins"));
        server.route("GET", "/api/v2/groups/{key}/new_members", ex -> getMembers(ex, "members"));
        server.route("GET", "/api/v2/new_members", this::getAppNewMembers);
        server.route("POST", "/api/v2/groups/{key}/membership", this::join);
        server.route("DELETE", "/api/v2/groups/{key}/membership", this::leave);
        server.route("DELETE", "/api/v2/groups/{key}/membership_request", this::cancelRequest);
        server.route("GET", "/api/v2/groups/{key}/membership_requests", this::getRequests);
        server.route("POST", "/api/v2/groups/{key}/membership_requests/{user_id}/approve", ex -> answer(ex, true));
        server.route("POST", "/api/v2/groups/{key}/membership_requests/{user_id}/ignore", ex -> answer(ex, false));
    }

    synchronized String add(String name, String description, boolean privateGroup) {
        String key = "g" + (groups.size() + 1);
        groups.put(key, new Group(key, name, description, privateGroup ? "Private" : "Public"));
        return key;
    }

    synchronized void addMember(String key, Account account, boolean admin) {
        Group group = groups.get(key);
        group.members.add(account.id);
        if (admin) {
            group.admins.add(account.id);
        }
    }

    synchronized List<Group> all() {
        return new ArrayList<>(groups.values());
    }

    synchronized Group find(String key) {
        return groups.get(key);
    }

    synchronized boolean isMember(Group group, long id) {
        return group.members.contains(id);
    }

    /** The keys of the groups that the account is a member of: the walls it can post to. */
    synchronized JsonArray keysOf(long id) {
        JsonArray keys = new JsonArray();
        for (Group group : groups.values()) {
            if (group.members.contains(id)) {
                keys.add(group.key);
            }
        }
        return keys;
    }

    synchronized void approve(String key, long id) {
        Group group = groups.get(key);
        if (group.requests.remove(id)) {
            group.members.add(id);
        }
    }

    synchronized boolean hasRequested(String key, long id) {
        Group group = groups.get(key);
        return group != null && group.requests.contains(id);
    }

    synchronized JsonObject groupJson(Group group, Account viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("name", group.name);
        json.addProperty("key", group.key);
        json.addProperty("membership_type", group.membershipType);
        json.addProperty("posting_permission", "everyone");
        json.addProperty("members_count", group.members.size());
        json.addProperty("user_role", group.admins.contains(viewer.id) ? "admin" : "user");
        json.addProperty("description", group.description);
        json.addProperty("layout", "classic");
        json.addProperty("membership_status", group.members.contains(viewer.id) ? "member"
                : group.requests.contains(viewer.id) ? "requested" : "not_member");
        json.addProperty("members_viewable", true);
        json.addProperty("highlight_admins", true);
        json.addProperty("highlight_new_members", true);
        return json;
    }

    private void getGroups(HttpExchange exchange, boolean mine, boolean others) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (Group group : all()) {
            boolean member = isMember(group, viewer.id);
            if ((!mine || member) && (!others || !member)) {
                list.add(groupJson(group, viewer));
            }
        }
        server.send(exchange, 200, members.page(exchange, "groups", list));
    }

    /** The group of the path's {key}, or null after answering 404. */
    private Group group(HttpExchange exchange) throws IOException {
        Group group = find(ApiServer.pathParam(exchange, "key"));
        if (group == null) {
            server.sendError(exchange, 404, "group", "not_found");
        }
        return group;
    }

    private void getGroup(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Group group = viewer == null ? null : group(exchange);
        if (group != null) {
            JsonObject body = new JsonObject();
            body.add("group", groupJson(group, viewer));
            server.send(exchange, 200, body);
        }
    }

    private void getMembers(HttpExchange exchange, String which) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Group group = viewer == null ? null : group(exchange);
        if (group == null) {
            return;
        }
        List<Long> ids;
        synchronized (this) {
            ids = new ArrayList<>(which.equals("admins") ? group.admins : group.members);
        }
        server.send(exchange, 200, members.page(exchange, "users", users(ids, viewer)));
    }

    private JsonArray users(List<Long> ids, Account viewer) {
        JsonArray users = new JsonArray();
        for (Long id : ids) {
            users.add(members.userJson(accounts.findById(id), viewer));
        }
        return users;
    }

    private void getAppNewMembers(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (Account account : accounts.all()) {
            ids.add(account.id);
        }
        server.send(exchange, 200, members.page(exchange, "users", users(ids, viewer)));
    }

    /** A public group takes the member at once; a private one holds a request for its admins. */
    private void join(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Group group = viewer == null ? null : group(exchange);
        if (group == null) {
            return;
        }
        JsonObject body = new JsonObject();
        synchronized (this) {
            if (group.membershipType.equals("Private")) {
                group.requests.add(viewer.id);
                JsonObject request = new JsonObject();
                request.add("group", groupJson(group, viewer));
                request.add("user", members.userJson(viewer, viewer));
                body.add("group_membership_request", request);
            } else {
                group.members.add(viewer.id);
                body.add("group_membership", groupJson(group, viewer));
            }
        }
        server.send(exchange, 201, body);
    }

    private void leave(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Group group = viewer == null ? null : group(exchange);
        if (group == null) {
            return;
        }
        synchronized (this) {
            group.members.remove(viewer.id);
            group.admins.remove(viewer.id);
        }
        server.sendNoContent(exchange);
    }

    private void cancelRequest(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Group group = viewer == null ? null : group(exchange);
        if (group == null) {
            return;
        }
        synchronized (this) {
            group.requests.remove(viewer.id);
        }
        server.sendNoContent(exchange);
    }

    private void getRequests(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Group group = viewer == null ? null : group(exchange);
        if (group == null) {
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Long id : group.admins.contains(viewer.id) ? group.requests : Set.<Long>of()) {
                JsonObject request = new JsonObject();
                request.add("group", groupJson(group, viewer));
                request.add("user", members.userJson(accounts.findById(id), viewer));
                list.add(request);
            }
        }
        server.send(exchange, 200, members.page(exchange, "group_membership_requests", list));
    }

    /** An admin approves (the user becomes a member) or ignores a request. */
    private void answer(HttpExchange exchange, boolean approve) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Group group = viewer == null ? null : group(exchange);
        if (group == null) {
            return;
        }
        Long userId = PostRoutes.parseId(ApiServer.pathParam(exchange, "user_id"));
        synchronized (this) {
            if (!group.admins.contains(viewer.id)) {
                server.sendError(exchange, 403, "group", "not_admin");
                return;
            }
            if (userId == null || !group.requests.remove(userId)) {
                server.sendError(exchange, 404, "membership_request", "not_found");
                return;
            }
            if (approve) {
                group.members.add(userId);
            }
        }
        server.sendNoContent(exchange);
    }
}
