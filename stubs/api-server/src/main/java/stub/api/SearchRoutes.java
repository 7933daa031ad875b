package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Search's calls (SearchApi, HashtagApi): posts and members that hold the query, the
 * hashtags found in the published posts' texts, each with
 * the count of posts that carry it, and the hashtags that the accounts follow.
 */
final class SearchRoutes {

    private final ApiServer server;
    private final ContentStore content;
    private final Map<Long, Set<String>> followed = new TreeMap<>();
    private final PostRoutes posts;
    private final AccountStore accounts;
    private final MemberRoutes members;

    SearchRoutes(ApiServer server, ContentStore content, AccountStore accounts, MemberRoutes members) {
        this.server = server;
        this.content = content;
        this.accounts = accounts;
        this.members = members;
        this.posts = new PostRoutes(server, content);
    }

    void register() {
        server.route("GET", "/api/v2/posts", this::searchPosts);
        server.route("GET", "/api/v1/accounts", this::searchPeople);
        server.route("GET", "/api/v2/hashtags", this::getHashtags);
        server.route("GET", "/api/v2/followed_hashtags", this::getFollowedHashtags);
        server.route("PUT", "/api/v2/hashtags/{text}/follow", ex -> setFollowed(ex, true));
        server.route("DELETE", "/api/v2/hashtags/{text}/follow", ex -> setFollowed(ex, false));
    }

    /**
     * The published posts whose text holds the query, newest first. NetworkSearchPosts sends the
     * query as "{ query: TEXT }"; the words inside are searched.
     */
    private void searchPosts(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        String query = ApiServer.queryParam(exchange, "query");
        java.util.regex.Matcher wrapped = java.util.regex.Pattern.compile("\\{ query: (.*) }").matcher(query == null ? "" : query);
        String text = (wrapped.matches() ? wrapped.group(1) : query == null ? "" : query).toLowerCase(Locale.ROOT);
        List<ContentStore.Post> found = new ArrayList<>();
        for (ContentStore.Post post : content.publishedPosts(null, null, null)) {
            if (post.content.toLowerCase(Locale.ROOT).contains(text)) {
                found.add(post);
            }
        }
        posts.sendPage(exchange, account, found);
    }

    /** The members whose display name holds the query (SearchMembersDto). */
    private void searchPeople(HttpExchange exchange) throws IOException {
        Account viewer = server.requireAccount(exchange);
        if (viewer == null) {
            return;
        }
        String query = ApiServer.queryParam(exchange, "query");
        String text = query == null ? "" : query.toLowerCase(Locale.ROOT);
        JsonArray users = new JsonArray();
        for (Account account : accounts.all()) {
            if (account.displayName.toLowerCase(Locale.ROOT).contains(text)) {
                users.add(members.userJson(account, viewer));
            }
        }
        server.send(exchange, 200, members.page(exchange, "users", users));
    }

    /** Every hashtag of the posts (without "#", lower case) and its count; "text" keeps those that start with it. */
    private void getHashtags(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        String text = ApiServer.queryParam(exchange, "text");
        String prefix = text == null ? "" : text.replace("#", "").toLowerCase(Locale.ROOT);
        Map<String, Integer> counts = new TreeMap<>();
        for (ContentStore.Post post : content.publishedPosts(null, null, null)) {
            Set<String> tags = new LinkedHashSet<>();
            for (String word : post.content.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}_#]+")) {
                if (word.length() > 1 && word.startsWith("#") && word.substring(1).startsWith(prefix)) {
                    tags.add(word.substring(1));
                }
            }
            for (String tag : tags) {
                counts.merge(tag, 1, Integer::sum);
            }
        }
        JsonArray hashtags = new JsonArray();
        counts.forEach((tag, count) -> hashtags.add(hashtag(tag, count)));
        JsonObject body = new JsonObject();
        body.add("hashtags", hashtags);
        server.send(exchange, 200, body);
    }

    private void getFollowedHashtags(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonArray hashtags = new JsonArray();
        synchronized (followed) {
            for (String tag : followed.getOrDefault(account.id, Set.of())) {
                hashtags.add(hashtag(tag, content.publishedPosts(null, null, tag).size()));
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total_count", hashtags.size());
        meta.addProperty("total_pages", 1);
        JsonObject body = new JsonObject();
        body.add("hashtags", hashtags);
        body.add("meta", meta);
        server.send(exchange, 200, body);
    }

    private void setFollowed(HttpExchange exchange, boolean follow) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        String tag = ApiServer.pathParam(exchange, "text").replace("#", "").toLowerCase(Locale.ROOT);
        synchronized (followed) {
            Set<String> tags = followed.computeIfAbsent(account.id, id -> new LinkedHashSet<>());
            if (follow) {
                tags.add(tag);
            } else {
                tags.remove(tag);
            }
        }
        server.sendNoContent(exchange);
    }

    private static JsonObject hashtag(String tag, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("text", tag);
        json.addProperty("count", count);
        json.add("thumbnail_url", null);
        return json;
    }
}
