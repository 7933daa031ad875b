// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
 * Members: friendships and friend requests (ConversationServiceRetrofit, FriendRequestsRepository),
 * following (FriendsAndFollowingsServiceRetrofit), and the members directory's search
 * (MembersServiceRetrofit: member_search and its schema), and the member's invite link. State is kept in memory; each user is
 * answered as FriendDto, with the relationship to the viewer.
 */
final class MemberRoutes {

    /** A friend request (FriendRequestDto); state pending, accepted, ignored or cancelled. */
    static final class Request {
        final long id;
        final long sender;
        final long receiver;
        String state = "pending";

        Request(long id, long sender, long receiver) {
            this.id = id;
            this.sender = sender;
            this.receiver = receiver;
        }
    }

    private final ApiServer server;
    private final AccountStore accounts;
    private final GroupRoutes groups;
    private final Map<Long, Request> requests = new LinkedHashMap<>();
    private final Set<String> friendships = new LinkedHashSet<>();
    private final Set<String> follows = new LinkedHashSet<>();
    private long nextRequestId = 1;

    MemberRoutes(ApiServer server, AccountStore accounts, GroupRoutes groups) {
        this.server = server;
        this.accounts = accounts;
        this.groups = groups;
    }

    void register() {
        server.route("GET", "/api/v1/friendships", this::getFriendships);
        server.route("DELETE", "/api/v1/friendships/{id}", this::deleteFriendship);
        server.route("GET", "/api/v1/friend_requests", this::getFriendRequests);
        server.route("POST", "/api/v1/friend_requests", this::postFriendRequest);
        server.route("DELETE", "/api/v1/friend_requests/{id}", ex -> answerRequest(ex, "cancelled", true));
        server.route("POST", "/api/v1/friend_requests/{id}/accept", ex -> answerRequest(ex, "accepted", false));
        server.route("POST", "/api/v1/friend_requests/{id}/ignore", ex -> answerRequest(ex, "ignored", false));
        server.route("GET", "/api/v1/accounts/{id}", this::getAccount);
        server.route("GET", "/api/v2/users/{id}/followed_users", ex -> getFollows(ex, true));
        server.route("GET", "/api/v2/users/{id}/following_users", ex -> getFollows(ex, false));
        server.route("PUT", "/api/v2/followed_users/{id}", ex -> setFollow(ex, true));
        server.route("DELETE", "/api/v2/followed_users/{id}", ex -> setFollow(ex, false));
        server.route("GET", "/api/v2/member_search/schema", this::getSchema);
        server.route("POST", "/api/v2/member_search", this::postSearch);
        server.route("GET", "/api/v2/account/referral_invite_link", this::getInviteLink);
    }

    private static String pair(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    synchronized boolean areFriends(long a, long b) {
        return friendships.contains(pair(a, b));
    }

    synchronized Request pending(long sender, long receiver) {
        for (Request request : requests.values()) {
            if (request.sender == sender && request.receiver == receiver && request.state.equals("pending")) {
                return request;
            }
        }
        return null;
    }

    /** FriendDto of an account as the viewer sees it. */
    synchronized JsonObject userJson(Account account, Account viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", account.id);
        json.addProperty("display_name", account.displayName);
        Request outgoing = pending(viewer.id, account.id);
        Request incoming = pending(account.id, viewer.id);
        String relationship = account.id == viewer.id ? "self"
                : areFriends(account.id, viewer.id) ? "friend"
                : outgoing != null ? "outgoing_friend_request"
                : incoming != null ? "incoming_friend_request" : "no_relation";
        json.addProperty("relationship", relationship);
        json.addProperty("accepts_friend_requests", true);
        json.addProperty("verified", account.verified);
        json.add("avatar", account.avatar == null ? JsonNull.INSTANCE : account.avatar.deepCopy());
        json.addProperty("friends_count", count(friendships, account.id, 0));
        json.addProperty("followers_count", count(follows, account.id, 1));
        json.addProperty("followed_users_count", count(follows, account.id, 0));
        json.addProperty("posts_count", account.postsCount);
        json.addProperty("followed", follows.contains(viewer.id + ">" + account.id));
        json.addProperty("followable", account.id != viewer.id);
        json.add("custom_user_values", new JsonArray());
        json.add("badges", new JsonArray());
        Request request = outgoing != null ? outgoing : incoming;
        if (request != null) {
            JsonObject dto = new JsonObject();
            dto.addProperty("id", request.id);
            dto.addProperty("state", request.state);
            // Its two sides, the viewer as "self": the profile tells a request it got from one it sent.
            for (String side : new String[] {"sender", "receiver"}) {
                long id = side.equals("sender") ? request.sender : request.receiver;
                JsonObject person = new JsonObject();
                person.addProperty("id", id);
                person.addProperty("display_name", accounts.findById(id).displayName);
                person.addProperty("relationship", id == viewer.id ? "self" : relationship);
                dto.add(side, person);
            }
            json.add("friend_request", dto);
        }
        if (relationship.equals("friend")) {
            JsonObject friendship = new JsonObject();
            friendship.addProperty("id", account.id);
            // The friend as the viewer sees it, which the profile reads to tell a friend.
            JsonObject friend = new JsonObject();
            friend.addProperty("id", account.id);
            friend.addProperty("display_name", account.displayName);
            friend.addProperty("relationship", relationship);
            friendship.add("friend", friend);
            json.add("friendship", friendship);
        }
        return json;
    }

    /** Friendships (side 0) or follows (side 0: followed by the id, side 1: following the id). */
    private static int count(Set<String> links, long id, int side) {
        int count = 0;
        for (String link : links) {
            String[] ids = link.split("[:>]");
            if (link.contains(":") ? (ids[0].equals("" + id) || ids[1].equals("" + id)) : ids[side].equals("" + id)) {
                count++;
            }
        }
        return count;
    }

    JsonObject page(HttpExchange exchange, String key, JsonArray items) {
        JsonObject body = new JsonObject();
        body.add(key, items);
        body.add("meta", MessageRoutes.meta(exchange, items.size()));
        return body;
    }

    private void getFriendships(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        String query = ApiServer.queryParam(exchange, "query");
        JsonArray items = new JsonArray();
        synchronized (this) {
            for (Account account : accounts.all()) {
                if (areFriends(account.id, viewer.id) && account.id != viewer.id && (query == null
                        || account.displayName.toLowerCase().contains(query.toLowerCase()))) {
                    JsonObject friendship = new JsonObject();
                    friendship.add("friend", userJson(account, viewer));
                    items.add(friendship);
                }
            }
        }
        server.send(exchange, 200, page(exchange, "friendships", items));
    }

    private void deleteFriendship(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Account other = user(exchange);
        if (viewer == null || other == null) {
            return;
        }
        synchronized (this) {
            friendships.remove(pair(viewer.id, other.id));
        }
        server.sendNoContent(exchange);
    }

    private void getFriendRequests(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        boolean incoming = !"outgoing".equals(ApiServer.queryParam(exchange, "direction"));
        String state = ApiServer.queryParam(exchange, "state");
        JsonArray items = new JsonArray();
        synchronized (this) {
            for (Request request : requests.values()) {
                if ((incoming ? request.receiver : request.sender) == viewer.id
                        && (state == null || state.equals(request.state))) {
                    items.add(requestJson(request, viewer));
                }
            }
        }
        server.send(exchange, 200, page(exchange, "friend_requests", items));
    }

    private synchronized JsonObject requestJson(Request request, Account viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", request.id);
        json.addProperty("state", request.state);
        json.add("sender", userJson(accounts.findById(request.sender), viewer));
        json.add("receiver", userJson(accounts.findById(request.receiver), viewer));
        return json;
    }

    private void postFriendRequest(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        JsonElement recipientId = params == null ? null : params.get("recipient_id");
        Account receiver = recipientId == null ? null : accounts.findById(recipientId.getAsLong());
        if (receiver == null) {
            server.sendError(exchange, 422, "recipient", "not_found");
            return;
        }
        JsonObject body = new JsonObject();
        synchronized (this) {
            if (receiver.id == viewer.id) {
                server.sendError(exchange, 422, "sender", "cannot_be_self");
                return;
            }
            if (areFriends(viewer.id, receiver.id) || pending(viewer.id, receiver.id) != null) {
                server.sendError(exchange, 422, "friend_request", "already_exists");
                return;
            }
            Request request = new Request(nextRequestId++, viewer.id, receiver.id);
            requests.put(request.id, request);
            body.add("friend_request", requestJson(request, viewer));
        }
        server.send(exchange, 201, body);
    }

    /**
     * Accept and ignore are the receiver's, {id} naming the sender; cancel (DELETE) is the sender's, {id} naming
     * the receiver: the app's callers pass the other member's user id.
     */
    private void answerRequest(HttpExchange exchange, String state, boolean bySender) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "id"));
        synchronized (this) {
            Request request = id == null ? null : bySender ? pending(viewer.id, id) : pending(id, viewer.id);
            if (request == null) {
                server.sendError(exchange, 404, "friend_request", "not_found");
                return;
            }
            request.state = state;
            if (state.equals("accepted")) {
                friendships.add(pair(request.sender, request.receiver));
            }
        }
        server.sendNoContent(exchange);
    }

    /** A member's profile (FriendAccountRepository): the user as the viewer sees it. */
    private void getAccount(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Account user = viewer == null ? null : user(exchange);
        if (user == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.add("user", userJson(user, viewer));
        server.send(exchange, 200, body);
    }

    private void getFollows(HttpExchange exchange, boolean followedByUser) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Account user = viewer == null ? null : user(exchange);
        if (user == null) {
            return;
        }
        JsonArray items = new JsonArray();
        synchronized (this) {
            for (Account account : accounts.all()) {
                String link = followedByUser ? user.id + ">" + account.id : account.id + ">" + user.id;
                if (follows.contains(link)) {
                    items.add(userJson(account, viewer));
                }
            }
        }
        server.send(exchange, 200, page(exchange, "users", items));
    }

    private void setFollow(HttpExchange exchange, boolean follow) throws IOException {
        Account viewer = server.requireAccount(exchange);
        Account other = viewer == null ? null : user(exchange);
        if (other == null) {
            return;
        }
        synchronized (this) {
            if (follow) {
                follows.add(viewer.id + ">" + other.id);
            } else {
                follows.remove(viewer.id + ">" + other.id);
            }
        }
        server.sendNoContent(exchange);
    }

    /** The account of the path's {id}; answers 404 when there is none. */
    private Account user(HttpExchange exchange) throws IOException {
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "id"));
        Account account = id == null ? null : accounts.findById(id);
        if (account == null) {
            server.sendError(exchange, 404, "user", "not_found");
        }
        return account;
    }

    /** Makes the two accounts friends, as if one had accepted the other's request. */
    synchronized void befriend(Account a, Account b) {
        friendships.add(pair(a.id, b.id));
    }

    synchronized void follow(Account follower, Account followed) {
        follows.add(follower.id + ">" + followed.id);
    }

    /** Sends a pending friend request; returns its id. */
    synchronized long request(Account sender, Account receiver) {
        Request request = new Request(nextRequestId++, sender.id, receiver.id);
        requests.put(request.id, request);
        return request.id;
    }

    synchronized String requestState(long id) {
        Request request = requests.get(id);
        return request == null ? null : request.state;
    }

    // The members directory: filters "gm" (group members), "ntc" (new to the community) and a name.

    private static JsonObject field(String name, String label, String type) {
        JsonObject field = new JsonObject();
        field.addProperty("name", name);
        field.addProperty("label", label);
        field.add("value", JsonNull.INSTANCE);
        field.addProperty("optional", true);
        field.addProperty("type", type);
        field.add("options", new JsonArray());
        return field;
    }

    private static JsonObject filter(String id, String name, String label, JsonObject... fields) {
        JsonObject filter = new JsonObject();
        filter.addProperty("id", id);
        filter.addProperty("name", name);
        filter.addProperty("label", label);
        JsonArray list = new JsonArray();
        for (JsonObject field : fields) {
            list.add(field);
        }
        filter.add("fields", list);
        return filter;
    }

    private void getSchema(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        JsonObject groupKey = field("group_key", "Group", "enum");
        for (GroupRoutes.Group group : groups.all()) {
            JsonObject option = new JsonObject();
            option.addProperty("value", group.key);
            option.addProperty("label", group.name);
            groupKey.getAsJsonArray("options").add(option);
        }
        JsonArray filters = new JsonArray();
        filters.add(filter("nm", "name", "Name", field("display_name", "Name", "string")));
        filters.add(filter("gm", "group_members", "Group members", groupKey,
                field("group_admin", "Admins only", "boolean"), field("new_to_group", "New to the group", "boolean")));
        filters.add(filter("ntc", "new_to_community", "New members",
                field("new_to_community", "New to the community", "boolean")));
        JsonObject body = new JsonObject();
        body.add("filters", filters);
        server.send(exchange, 200, body);
    }

    /** The value a search gives for a field, as text; a list gives its first entry. */
    private static String value(JsonObject params, String fieldName) {
        JsonArray filters = params == null || !params.has("filters") ? new JsonArray() : params.getAsJsonArray("filters");
        for (JsonElement filter : filters) {
            for (JsonElement field : filter.getAsJsonObject().getAsJsonArray("fields")) {
                JsonObject object = field.getAsJsonObject();
                JsonElement value = object.get("value");
                if (fieldName.equals(ApiServer.stringOrNull(object, "name")) && value != null && !value.isJsonNull()) {
                    return value.isJsonArray() ? (value.getAsJsonArray().size() == 0 ? null
                            : value.getAsJsonArray().get(0).getAsString()) : value.getAsString();
                }
            }
        }
        return null;
    }

    private void postSearch(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        String name = value(params, "display_name");
        String groupKey = value(params, "group_key");
        boolean adminsOnly = "true".equals(value(params, "group_admin"));
        GroupRoutes.Group group = groupKey == null ? null : groups.find(groupKey);
        List<Account> found = new ArrayList<>();
        for (Account account : accounts.all()) {
            if ((name == null || account.displayName.toLowerCase().contains(name.toLowerCase()))
                    && (groupKey == null || group != null && groups.isMember(group, account.id))
                    && (!adminsOnly || group != null && group.admins.contains(account.id))) {
                found.add(account);
            }
        }
        JsonArray results = new JsonArray();
        for (Account account : found) {
            JsonObject result = new JsonObject();
            result.addProperty("title", account.displayName);
            result.addProperty("short_subtitle", "");
            result.addProperty("long_subtitle", "");
            result.add("user", userJson(account, viewer));
            results.add(result);
        }
        JsonObject body = page(exchange, "results", results);
        body.addProperty("search_description", found.size() + (found.size() == 1 ? " member" : " members"));
        server.send(exchange, 200, body);
    }

    /** The signed-in member's invite link (AccountInviteLinkDto), one per account. */
    private void getInviteLink(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        JsonObject link = new JsonObject();
        link.addProperty("id", viewer.id);
        link.addProperty("code", "invite" + viewer.id);
        link.addProperty("active", true);
        link.addProperty("url", ApiServer.root(exchange) + "/invite/invite" + viewer.id);
        JsonObject body = new JsonObject();
        body.add("invite_link", link);
        server.send(exchange, 200, body);
    }
}
