// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Likes of posts, comments and articles: createLike/deleteLike of PostsServiceRetrofit,
 * CommentsServiceRetrofit and ArticleServiceRetrofit (likeType "posts", "comments" or "files") and
 * LikeApi.getAccountLikes, which WallPostsSetMetadata and SetCommentMetadata use to mark what the
 * account likes and the article screen to count its likes (likeable_type "Asset").
 */
final class LikeRoutes {

    private final ApiServer server;
    private final ContentStore content;

    LikeRoutes(ApiServer server, ContentStore content) {
        this.server = server;
        this.content = content;
    }

    void register() {
        server.route("POST", "/api/v1/{likeType}/{id}/like", this::createLike);
        server.route("DELETE", "/api/v1/{likeType}/{id}/like", this::deleteLike);
        server.route("GET", "/api/v2/account/likes", this::getAccountLikes);
    }

    private void createLike(HttpExchange exchange) throws IOException {
        setLiked(exchange, true);
    }

    private void deleteLike(HttpExchange exchange) throws IOException {
        setLiked(exchange, false);
    }

    /** Liking twice or unliking what isn't liked changes nothing; both answer with no body. */
    private void setLiked(HttpExchange exchange, boolean liked) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "id"));
        if (id == null || !content.setLiked(ApiServer.pathParam(exchange, "likeType"), id, account, liked)) {
            server.sendError(exchange, 404, "likeable", "not_found");
            return;
        }
        server.sendNoContent(exchange);
    }

    /** LikesResponseDto {likes: [{likeable_id}]} for the ids of likeable_ids[] the account likes. */
    private void getAccountLikes(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (String text : ApiServer.query(exchange).getOrDefault("likeable_ids[]", List.of())) {
            Long id = PostRoutes.parseId(text);
            if (id != null) {
                ids.add(id);
            }
        }
        JsonArray likes = new JsonArray();
        for (long id : content.likedIds(ApiServer.queryParam(exchange, "likeable_type"), ids, account)) {
            JsonObject like = new JsonObject();
            like.addProperty("likeable_id", String.valueOf(id));
            likes.add(like);
        }
        JsonObject body = new JsonObject();
        body.add("likes", likes);
        server.send(exchange, 200, body);
    }
}
