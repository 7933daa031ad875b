// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.List;

/**
 * The calls of CommentsServiceRetrofit and SetCommentMetadata.Api: a post's or an article's
 * comments (entity type "posts" or "files") and a comment's replies (CommentsResponseDto), one comment, creating, editing and deleting a comment
 * (CommentResponseDto {comment}), and comment badges. Likes of comments are in LikeRoutes.
 */
final class CommentRoutes {

    private final ApiServer server;
    private final ContentStore content;

    CommentRoutes(ApiServer server, ContentStore content) {
        this.server = server;
        this.content = content;
    }

    void register() {
        server.route("GET", "/api/v1/{type}/{entity_id}/comments", this::getComments);
        server.route("POST", "/api/v1/{type}/{entity_id}/comments", this::createComment);
        server.route("GET", "/api/v1/comments/{comment_id}/replies", this::getReplies);
        server.route("GET", "/api/v1/comments/{comment_id}", this::getComment);
        server.route("DELETE", "/api/v1/comments/{comment_id}", this::deleteComment);
        server.route("PATCH", "/api/v2/comments/{comment_id}", this::editComment);
        server.route("GET", "/api/v2/comments/badges", this::getBadges);
    }

    /** The id of the path's post or article (files), or null when there is none. */
    private Long findEntity(HttpExchange exchange) {
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "entity_id"));
        return id != null && content.hasEntity(ApiServer.pathParam(exchange, "type"), id) ? id : null;
    }

    private ContentStore.Comment findComment(HttpExchange exchange) {
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "comment_id"));
        return id == null ? null : content.comment(id);
    }

    private void getComments(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Long entityId = findEntity(exchange);
        if (entityId == null) {
            server.sendError(exchange, 404, "post", "not_found");
            return;
        }
        sendPage(exchange, account, "comments", ApiServer.pathParam(exchange, "type"), entityId, null);
    }

    private void getReplies(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        ContentStore.Comment parent = findComment(exchange);
        if (parent == null) {
            server.sendError(exchange, 404, "comment", "not_found");
            return;
        }
        sendPage(exchange, account, "replies", parent.type, parent.postId, parent.id);
    }

    /**
     * One page: ?limit (20), ?sort_order desc (newest first) or asc, ?after_timestamp the
     * published_at of the last comment seen. meta.next is the full URL of the following page when
     * there is one; the app follows it with nextPage(@Url).
     */
    private void sendPage(HttpExchange exchange, Account viewer, String key, String type, long postId, Long parentId)
            throws IOException {
        Long limitParam = PostRoutes.parseId(ApiServer.queryParam(exchange, "limit"));
        int limit = limitParam == null || limitParam < 1 ? 20 : (int) Math.min(limitParam, 100);
        boolean ascending = "asc".equals(ApiServer.queryParam(exchange, "sort_order"));
        String cursor = ApiServer.queryParam(exchange, "after_timestamp");
        Instant after = null;
        if (cursor != null && !cursor.isEmpty()) {
            after = parseTime(cursor);
            if (after == null) {
                server.sendError(exchange, 400, "after_timestamp", "invalid");
                return;
            }
        }
        // One more than the limit tells whether a next page exists.
        List<ContentStore.Comment> found = content.comments(type, postId, parentId, after, ascending, limit + 1);
        boolean more = found.size() > limit;
        List<ContentStore.Comment> page = more ? found.subList(0, limit) : found;
        JsonArray list = new JsonArray();
        for (ContentStore.Comment comment : page) {
            list.add(content.commentJson(comment, viewer));
        }
        String base = ApiServer.root(exchange) + exchange.getRequestURI().getRawPath()
                + "?limit=" + limit + "&sort_order=" + (ascending ? "asc" : "desc");
        JsonObject meta = new JsonObject();
        meta.addProperty("first", base);
        meta.addProperty("next", more
                ? base + "&after_timestamp=" + ContentStore.format(page.get(page.size() - 1).publishedAt)
                : null);
        meta.addProperty("total_count", content.comments(type, postId, parentId, null, ascending, Integer.MAX_VALUE).size());
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add(key, list);
        server.send(exchange, 200, body);
    }

    /** ISO times as published_at gives them, or as a Joda DateTime prints, e.g. with +01:00. */
    private static Instant parseTime(String text) {
        try {
            return OffsetDateTime.parse(text).toInstant();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private void getComment(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        ContentStore.Comment comment = findComment(exchange);
        if (comment == null) {
            server.sendError(exchange, 404, "comment", "not_found");
            return;
        }
        sendComment(exchange, 200, comment, account);
    }

    /**
     * createGenericComment: body CreateCommentRequestDto {content, ...}, ?reply_to_id for a reply.
     * Text, a sticker (sticker_id), GIFs (gif_ids of gif_provider, kept as GifDto with the
     * service's media URL) and images (the URLs of files in the storage stand-in, answered as
     * ImageDto; one that the storage doesn't hold is refused with 422) are kept: a comment with
     * none of them is refused.
     */
    private void createComment(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Long entityId = findEntity(exchange);
        String type = ApiServer.pathParam(exchange, "type");
        if (entityId == null) {
            server.sendError(exchange, 404, "post", "not_found");
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        if (params == null) {
            server.sendError(exchange, 400, "body", "invalid_json");
            return;
        }
        String text = ApiServer.stringOrNull(params, "content");
        String stickerId = ApiServer.stringOrNull(params, "sticker_id");
        JsonObject sticker = stickerId == null ? null : StickerRoutes.sticker(ApiServer.root(exchange), stickerId);
        JsonArray gifs = new JsonArray();
        if (params.get("gif_ids") != null && params.get("gif_ids").isJsonArray()) {
            params.getAsJsonArray("gif_ids").forEach(id -> gifs.add(gif(id.getAsString())));
        }
        List<String> images = PostRoutes.storedFiles(params, "images");
        if (images == null) {
            server.sendError(exchange, 422, "images", "does_not_exist");
            return;
        }
        if ((text == null || text.isBlank()) && sticker == null && gifs.isEmpty() && images.isEmpty()) {
            server.sendError(exchange, 422, "content", "can't be blank");
            return;
        }
        String replyTo = ApiServer.queryParam(exchange, "reply_to_id");
        Long replyToId = null;
        if (replyTo != null && !replyTo.isEmpty()) {
            replyToId = PostRoutes.parseId(replyTo);
            ContentStore.Comment parent = replyToId == null ? null : content.comment(replyToId);
            if (parent == null || !parent.type.equals(type) || parent.postId != entityId) {
                server.sendError(exchange, 404, "reply_to_id", "not_found");
                return;
            }
        }
        ContentStore.Comment comment = content.addComment(account, type, entityId, replyToId, text == null ? "" : text);
        comment.sticker = sticker;
        comment.gifs = gifs;
        synchronized (content) {
            comment.imageUrls.addAll(images);
        }
        sendComment(exchange, 201, comment, account);
    }

    /** GifDto of the GIF service's GIF with the id: its webp image. */
    private static JsonObject gif(String id) {
        JsonObject version = new JsonObject();
        version.addProperty("base_url", "https://" + GifSearchStandIn.SERVICE_HOST + "/media/" + id + "/original.webp");
        version.addProperty("width", 200);
        version.addProperty("height", 200);
        JsonObject versions = new JsonObject();
        versions.add("original", version);
        JsonObject webp = new JsonObject();
        webp.addProperty("id", id);
        webp.add("versions", versions);
        JsonObject gif = new JsonObject();
        gif.addProperty("id", id);
        gif.add("webp", webp);
        return gif;
    }

    /** editComment: the same body as creation; only the author may edit. */
    private void editComment(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        ContentStore.Comment comment = findComment(exchange);
        if (comment == null) {
            server.sendError(exchange, 404, "comment", "not_found");
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        String text = params == null ? null : ApiServer.stringOrNull(params, "content");
        if (text == null || text.isBlank()) {
            server.sendError(exchange, 422, "content", "can't be blank");
            return;
        }
        if (!content.editComment(account, comment.id, text)) {
            server.sendError(exchange, 403, "comment", "forbidden");
            return;
        }
        sendComment(exchange, 200, comment, account);
    }

    private void deleteComment(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        ContentStore.Comment comment = findComment(exchange);
        if (comment == null) {
            server.sendError(exchange, 404, "comment", "not_found");
            return;
        }
        if (!content.deleteComment(account, comment.id)) {
            server.sendError(exchange, 403, "comment", "forbidden");
            return;
        }
        server.sendNoContent(exchange);
    }

    private void sendComment(HttpExchange exchange, int status, ContentStore.Comment comment, Account viewer)
            throws IOException {
        JsonObject body = new JsonObject();
        body.add("comment", content.commentJson(comment, viewer));
        server.send(exchange, status, body);
    }

    /** CommentBadgeDto.Collection: one entry per known comment of ids[], no badges in it. */
    private void getBadges(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        JsonArray badges = new JsonArray();
        for (String id : ApiServer.query(exchange).getOrDefault("ids[]", List.of())) {
            Long commentId = PostRoutes.parseId(id);
            if (commentId != null && content.comment(commentId) != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("comment_id", id);
                entry.add("badges", new JsonArray());
                badges.add(entry);
            }
        }
        JsonObject body = new JsonObject();
        body.add("badges", badges);
        server.send(exchange, 200, body);
    }
}
