// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The post calls of PostsServiceRetrofit and PostApi: the home feed (recent posts), wall, author,
 * hashtag and scheduled feeds, a post's details, creating, editing and deleting a post, and the
 * badge and notification-block lookups that WallPostsSetMetadata and the details screen
 * make, and votes on a post's poll. Feeds answer PostsResponseDto {posts, meta}, a post
 * PostResponseDto {post}.
 */
final class PostRoutes {

    /** Posts in one page of a feed; meta.next links the next page. */
    static final int PAGE_SIZE = 20;

    private final ApiServer server;
    private final ContentStore content;

    PostRoutes(ApiServer server, ContentStore content) {
        this.server = server;
        this.content = content;
    }

    void register() {
        server.route("GET", "/api/v2/recent_posts", this::getOneFeed);
        server.route("GET", "/api/v2/users/{user_id}/recent_posts", this::getRecentPostsByAuthor);
        server.route("GET", "/api/v2/walls/{wall_id}/{sort_type}", this::getWallPosts);
        server.route("GET", "/api/v2/hashtags/{text}/posts", this::getPostsWithHashtag);
        server.route("GET", "/api/v2/account/scheduled_posts", this::getScheduledPosts);
        server.route("GET", "/api/v2/posts/badges", this::getBadges);
        server.route("GET", "/api/v2/posts/{post_id}", this::getPost);
        server.route("PATCH", "/api/v2/posts/{post_id}", this::editPost);
        server.route("POST", "/api/v1/posts", this::createPost);
        server.route("DELETE", "/api/v1/posts/{post_id}", this::deletePost);
        server.route("GET", "/api/v1/videos/{id}", this::getVideo);
        server.route("PUT", "/api/v2/posts/{post_id}/pin", this::pinPost);
        server.route("PUT", "/api/v2/posts/{post_id}/commenting", this::setCommenting);
        server.route("POST", "/api/v2/posts/{post_id}/unpublish", this::unpublishPost);
        server.route("GET", "/api/v1/posts/{post_id}/post_notification_block", this::getNotificationBlock);
        server.route("POST", "/api/v1/posts/{post_id}/post_notification_block", this::createNotificationBlock);
        server.route("DELETE", "/api/v1/posts/{post_id}/post_notification_block", this::deleteNotificationBlock);
        server.route("POST", "/api/v1/polling/questions/{question_id}/vote", this::vote);
        server.route("GET", "/api/v2/account/poll_votes", this::getPollVotes);
    }

    private void getOneFeed(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account != null) {
            sendPage(exchange, account, content.publishedPosts(null, null, null));
        }
    }

    private void getRecentPostsByAuthor(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Long authorId = parseId(ApiServer.pathParam(exchange, "user_id"));
        if (authorId == null) {
            server.sendError(exchange, 404, "user", "not_found");
            return;
        }
        sendPage(exchange, account, content.publishedPosts(null, authorId, null));
    }

    /** sort_type is a SortType value: hottest_posts or recent_posts. */
    private void getWallPosts(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        String sortType = ApiServer.pathParam(exchange, "sort_type");
        if (!"recent_posts".equals(sortType) && !"hottest_posts".equals(sortType)) {
            server.sendError(exchange, 404, "sort_type", "not_found");
            return;
        }
        List<ContentStore.Post> posts = content.publishedPosts(ApiServer.pathParam(exchange, "wall_id"), null, null);
        if ("hottest_posts".equals(sortType)) {
            content.sortHottest(posts);
        }
        sendPage(exchange, account, posts);
    }

    private void getPostsWithHashtag(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account != null) {
            String text = ApiServer.pathParam(exchange, "text");
            String tag = text.startsWith("#") ? text.substring(1) : text;
            sendPage(exchange, account, content.publishedPosts(null, null, tag));
        }
    }

    private void getScheduledPosts(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account != null) {
            sendPage(exchange, account, content.scheduledPosts(account));
        }
    }

    /**
     * One page of a feed: ?page=N (from 1) picks it, and meta.next is the full URL of the next
     * page, which the app follows with nextPage(@Url), or null on the last page.
     */
    void sendPage(HttpExchange exchange, Account viewer, List<ContentStore.Post> posts) throws IOException {
        Long requested = parseId(ApiServer.queryParam(exchange, "page"));
        int page = requested == null || requested < 1 ? 1 : (int) Math.min(requested, Integer.MAX_VALUE);
        int totalPages = Math.max(1, (posts.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(posts.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(posts.size(), from + PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (ContentStore.Post post : posts.subList(from, to)) {
            list.add(server.postJson(post, viewer));
        }
        String base = ApiServer.root(exchange) + exchange.getRequestURI().getRawPath() + "?page=";
        JsonObject meta = new JsonObject();
        meta.addProperty("first", base + 1);
        meta.addProperty("next", page < totalPages ? base + (page + 1) : null);
        meta.addProperty("total_count", posts.size());
        meta.addProperty("total_pages", totalPages);
        JsonObject body = new JsonObject();
        body.add("posts", list);
        body.add("meta", meta);
        server.send(exchange, 200, body);
    }

    private void getPost(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        ContentStore.Post post = findPost(exchange);
        if (post == null) {
            server.sendError(exchange, 404, "post", "not_found");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("post", server.postJson(post, account));
        server.send(exchange, 200, body);
    }

    /**
     * PostApi.createPost: body ModifyPostBody {wall, content, scheduled_at, images, videos,
     * attachments, external_link_url, ...}; answers PostResponseDtoInternal {post: {id}}. The post
     * keeps its link (previewed by LinkRoutes), its images and videos and its attached files, which
     * must be in the storage (S3StandIn), where the app uploaded them; GIFs and mentions in the body
     * are not kept.
     */
    private void createPost(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        if (params == null) {
            server.sendError(exchange, 400, "body", "invalid_json");
            return;
        }
        String text = ApiServer.stringOrNull(params, "content");
        List<String> images = storedFiles(params, "images");
        List<String> videos = storedFiles(params, "videos");
        if (images == null || videos == null) {
            server.sendError(exchange, 422, "media", "does_not_exist");
            return;
        }
        JsonArray attachments = new JsonArray();
        for (JsonElement each : params.has("attachments") && params.get("attachments").isJsonArray() ? params.getAsJsonArray("attachments") : new JsonArray()) {
            String url = each.isJsonObject() ? ApiServer.stringOrNull(each.getAsJsonObject(), "file_url") : null;
            S3StandIn.StoredObject file = url == null ? null : S3StandIn.find(url);
            if (file == null) {
                server.sendError(exchange, 422, "attachments", "does_not_exist");
                return;
            }
            JsonObject attachment = new JsonObject();
            attachment.addProperty("id", file.key);
            attachment.addProperty("file_url", url);
            attachment.addProperty("mime_type", file.contentType);
            attachment.addProperty("filename", ApiServer.stringOrNull(each.getAsJsonObject(), "filename"));
            attachments.add(attachment);
        }
        if ((text == null || text.isBlank()) && images.isEmpty() && videos.isEmpty() && attachments.isEmpty()) {
            server.sendError(exchange, 422, "content", "can't be blank");
            return;
        }
        ContentStore.Post post = content.addPost(account, ApiServer.stringOrNull(params, "wall"), text == null ? "" : text,
                ApiServer.stringOrNull(params, "scheduled_at"));
        synchronized (content) {
            post.imageUrls.addAll(images);
            post.videoUrls.addAll(videos);
            post.attachments.addAll(attachments);
        }
        String link = ApiServer.stringOrNull(params, "external_link_url");
        if (link != null) {
            synchronized (content) {
                post.externalLink = server.links().link(link);
            }
        }
        JsonObject created = new JsonObject();
        created.addProperty("id", String.valueOf(post.id));
        JsonObject body = new JsonObject();
        body.add("post", created);
        server.send(exchange, 201, body);
    }

    /** The URLs of the body's list of the name (none when absent), or null if the storage holds one of them not. */
    static List<String> storedFiles(JsonObject params, String name) {
        List<String> urls = new ArrayList<>();
        JsonElement list = params.get(name);
        if (list != null && list.isJsonArray()) {
            for (JsonElement url : list.getAsJsonArray()) {
                if (!url.isJsonPrimitive() || S3StandIn.find(url.getAsString()) == null) {
                    return null;
                }
                urls.add(url.getAsString());
            }
        }
        return urls;
    }

    /** PostApi.editPost: the same body; only the author may edit; no body in the answer. */
    private void editPost(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        if (params == null) {
            server.sendError(exchange, 400, "body", "invalid_json");
            return;
        }
        Long id = parseId(ApiServer.pathParam(exchange, "post_id"));
        if (id == null || content.post(id) == null) {
            server.sendError(exchange, 404, "post", "not_found");
            return;
        }
        if (!content.editPost(account, id, ApiServer.stringOrNull(params, "content"))) {
            server.sendError(exchange, 403, "post", "forbidden");
            return;
        }
        server.sendNoContent(exchange);
    }

    private void deletePost(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Long id = parseId(ApiServer.pathParam(exchange, "post_id"));
        if (id == null || content.post(id) == null) {
            server.sendError(exchange, 404, "post", "not_found");
            return;
        }
        if (!content.deletePost(account, id)) {
            server.sendError(exchange, 403, "post", "forbidden");
            return;
        }
        server.sendNoContent(exchange);
    }

    /** VideoRepository.getVideoUrl: redirects (302) to the video's file, which the app plays. */
    private void getVideo(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        String id = ApiServer.pathParam(exchange, "id");
        String url = content.videoUrl(id);
        // A video that no post holds is a folder's file (FolderRoutes), served at /files/{id}.
        exchange.getResponseHeaders().set("Location", url != null ? url : ApiServer.root(exchange) + "/files/" + id);
        exchange.sendResponseHeaders(302, -1);
    }

    /** PostsServiceRetrofit.togglePin: {pinned_until} pins the post until then, null unpins it. */
    private void pinPost(HttpExchange exchange) throws IOException {
        ContentStore.Post post = findOwnWork(exchange, false);
        if (post != null) {
            JsonObject params = server.readJsonObject(exchange);
            synchronized (content) {
                post.pinnedUntil = params == null ? null : ApiServer.stringOrNull(params, "pinned_until");
            }
            server.sendNoContent(exchange);
        }
    }

    /** PostsServiceRetrofit.toggleCommenting: {commenting_enabled: "true" or "false"}. */
    private void setCommenting(HttpExchange exchange) throws IOException {
        ContentStore.Post post = findOwnWork(exchange, false);
        if (post != null) {
            JsonObject params = server.readJsonObject(exchange);
            synchronized (content) {
                post.commentingEnabled = params == null || !"false".equals(ApiServer.stringOrNull(params, "commenting_enabled"));
            }
            server.sendNoContent(exchange);
        }
    }

    /** Only the author may unpublish a post; it leaves every feed. */
    private void unpublishPost(HttpExchange exchange) throws IOException {
        ContentStore.Post post = findOwnWork(exchange, true);
        if (post != null) {
            synchronized (content) {
                post.unpublished = true;
            }
            server.sendNoContent(exchange);
        }
    }

    /**
     * The post of the path when the signed-in account may change it: its author, or (unless
     * authorOnly) an admin of its group; else answers the error and returns null.
     */
    private ContentStore.Post findOwnWork(HttpExchange exchange, boolean authorOnly) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return null;
        }
        ContentStore.Post post = findPost(exchange);
        if (post == null) {
            server.sendError(exchange, 404, "post", "not_found");
            return null;
        }
        if (post.author.id != account.id && (authorOnly || !server.isGroupAdmin(post.wall, account))) {
            server.sendError(exchange, 403, "post", "forbidden");
            return null;
        }
        return post;
    }

    /** PostBadgeDto.Collection: one entry per known post of ids[], no badges in it. */
    private void getBadges(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        JsonArray badges = new JsonArray();
        for (String id : ApiServer.query(exchange).getOrDefault("ids[]", List.of())) {
            Long postId = parseId(id);
            if (postId != null && content.post(postId) != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("post_id", id);
                entry.add("badges", new JsonArray());
                badges.add(entry);
            }
        }
        JsonObject body = new JsonObject();
        body.add("badges", badges);
        server.send(exchange, 200, body);
    }

    /** NotificationBlockResponseDto {post_notification_block}: whether the account muted the post. */
    private void getNotificationBlock(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        ContentStore.Post post = findPost(exchange);
        if (post == null) {
            server.sendError(exchange, 404, "post", "not_found");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("post_notification_block", content.isNotificationBlocked(post, account));
        server.send(exchange, 200, body);
    }

    private void createNotificationBlock(HttpExchange exchange) throws IOException {
        setNotificationBlock(exchange, true);
    }

    private void deleteNotificationBlock(HttpExchange exchange) throws IOException {
        setNotificationBlock(exchange, false);
    }

    private void setNotificationBlock(HttpExchange exchange, boolean blocked) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        ContentStore.Post post = findPost(exchange);
        if (post == null) {
            server.sendError(exchange, 404, "post", "not_found");
            return;
        }
        content.setNotificationBlocked(post, account, blocked);
        server.sendNoContent(exchange);
    }

    /** The account's vote for the question, in place of its earlier one; answers PollVoteResponseDto {poll}. */
    private void vote(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Long id = parseId(ApiServer.pathParam(exchange, "question_id"));
        ContentStore.Post post = id == null ? null : content.vote(id, account);
        if (post == null) {
            server.sendError(exchange, 404, "question", "not_found");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("poll", content.pollJson(post, account));
        server.send(exchange, 200, body);
    }

    /** VotesResponseDto {votes}: the account's votes for the questions of question_ids[]. */
    private void getPollVotes(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (String text : ApiServer.query(exchange).getOrDefault("question_ids[]", List.of())) {
            Long id = parseId(text);
            if (id != null) {
                ids.add(id);
            }
        }
        JsonObject body = new JsonObject();
        body.add("votes", content.votesJson(ids, account));
        server.send(exchange, 200, body);
    }

    private ContentStore.Post findPost(HttpExchange exchange) {
        Long id = parseId(ApiServer.pathParam(exchange, "post_id"));
        return id == null ? null : content.post(id);
    }

    static Long parseId(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
