// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The calls of BookmarkApi and PostsServiceRetrofit.getBookmarks: the account's bookmarks of posts
 * and folders (added with {bookmarkable_type, bookmarkable_id}, deleted by lowercased type and id),
 * which of some ids are bookmarked ({bookmarks: [{id, bookmarkable_id}]}), and the account's
 * bookmark list, newest first, a page at a time (BookmarkListDto). The list carries the posts;
 * folders, which this server doesn't hold, are left out of it. GetBookmarks also reads the owned
 * products of PurserApi, of which an account here has none.
 */
final class BookmarkRoutes {

    private static final class Bookmark {
        final long id;
        final long accountId;
        final String type;
        final String targetId;

        Bookmark(long id, long accountId, String type, String targetId) {
            this.id = id;
            this.accountId = accountId;
            this.type = type;
            this.targetId = targetId;
        }
    }

    private final ApiServer server;
    private final ContentStore content;
    private final List<Bookmark> bookmarks = new ArrayList<>();
    private long nextId = 1;

    BookmarkRoutes(ApiServer server, ContentStore content) {
        this.server = server;
        this.content = content;
    }

    void register() {
        server.route("POST", "/api/v2/account/bookmarks", this::add);
        server.route("GET", "/api/v2/account/bookmarks", this::list);
        server.route("DELETE", "/api/v2/account/bookmarks/{type}/{id}", this::delete);
        server.route("GET", "/api/v2/posts/bookmarks", exchange -> bookmarked(exchange, "Post"));
        server.route("GET", "/api/v1/archive_folders/bookmarks", exchange -> bookmarked(exchange, "Folder"));
        server.route("GET", "/api/v1/purser/owned_products", this::ownedProducts);
    }

    private Bookmark find(long accountId, String type, String targetId) {
        for (Bookmark bookmark : bookmarks) {
            if (bookmark.accountId == accountId && bookmark.type.equalsIgnoreCase(type)
                    && bookmark.targetId.equals(targetId)) {
                return bookmark;
            }
        }
        return null;
    }

    private void add(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        String type = params == null ? null : ApiServer.stringOrNull(params, "bookmarkable_type");
        String id = params == null ? null : ApiServer.stringOrNull(params, "bookmarkable_id");
        if (!"Post".equals(type) && !"Folder".equals(type) || id == null) {
            server.sendError(exchange, 422, "bookmarkable", "invalid");
            return;
        }
        if ("Post".equals(type) && (PostRoutes.parseId(id) == null || content.post(PostRoutes.parseId(id)) == null)) {
            server.sendError(exchange, 404, "post", "not_found");
            return;
        }
        synchronized (this) {
            if (find(account.id, type, id) == null) {
                bookmarks.add(new Bookmark(nextId++, account.id, type, id));
            }
        }
        server.sendNoContent(exchange);
    }

    private void delete(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        boolean removed;
        synchronized (this) {
            Bookmark bookmark = find(account.id, ApiServer.pathParam(exchange, "type"), ApiServer.pathParam(exchange, "id"));
            removed = bookmark != null && bookmarks.remove(bookmark);
        }
        if (removed) {
            server.sendNoContent(exchange);
        } else {
            server.sendError(exchange, 404, "bookmark", "not_found");
        }
    }

    private void bookmarked(HttpExchange exchange, String type) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (String id : ApiServer.query(exchange).getOrDefault("ids[]", List.of())) {
                Bookmark bookmark = find(account.id, type, id);
                if (bookmark != null) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", String.valueOf(bookmark.id));
                    entry.addProperty("bookmarkable_id", Long.parseLong(id));
                    list.add(entry);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("bookmarks", list);
        server.send(exchange, 200, body);
    }

    /** ?per_page (20), ?page from 1, ?bookmarkable_type[] to keep only those types. */
    private void list(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Long perPageParam = PostRoutes.parseId(ApiServer.queryParam(exchange, "per_page"));
        Long pageParam = PostRoutes.parseId(ApiServer.queryParam(exchange, "page"));
        int perPage = perPageParam == null || perPageParam < 1 ? 20 : (int) Math.min(perPageParam, 100);
        int page = pageParam == null || pageParam < 1 ? 1 : (int) Math.min(pageParam, Integer.MAX_VALUE);
        List<String> types = ApiServer.query(exchange).getOrDefault("bookmarkable_type[]", List.of("Post"));
        List<JsonObject> entries = new ArrayList<>();
        synchronized (this) {
            for (int i = bookmarks.size() - 1; i >= 0; i--) {
                Bookmark bookmark = bookmarks.get(i);
                ContentStore.Post post = "Post".equals(bookmark.type)
                        ? content.post(Long.parseLong(bookmark.targetId)) : null;
                if (bookmark.accountId != account.id || !types.contains(bookmark.type) || post == null) {
                    continue;
                }
                JsonObject postJson = content.postJson(post, account);
                postJson.addProperty("bookmark_id", String.valueOf(bookmark.id));
                JsonObject bookmarkable = new JsonObject();
                bookmarkable.addProperty("type", bookmark.type);
                bookmarkable.add("post", postJson);
                JsonObject entry = new JsonObject();
                entry.addProperty("id", String.valueOf(bookmark.id));
                entry.add("bookmarkable", bookmarkable);
                entries.add(entry);
            }
        }
        int from = Math.min(entries.size(), (page - 1) * perPage);
        int to = Math.min(entries.size(), from + perPage);
        JsonArray list = new JsonArray();
        entries.subList(from, to).forEach(list::add);
        String base = ApiServer.root(exchange) + exchange.getRequestURI().getRawPath() + "?per_page=" + perPage + "&page=";
        JsonObject meta = new JsonObject();
        meta.addProperty("first", base + 1);
        meta.addProperty("next", to < entries.size() ? base + (page + 1) : null);
        meta.addProperty("total_count", entries.size());
        JsonObject body = new JsonObject();
        body.add("bookmarks", list);
        body.add("meta", meta);
        server.send(exchange, 200, body);
    }

    private void ownedProducts(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) != null) {
            JsonObject body = new JsonObject();
            body.add("products", new JsonArray());
            server.send(exchange, 200, body);
        }
    }
}
