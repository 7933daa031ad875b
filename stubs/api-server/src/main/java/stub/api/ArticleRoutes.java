// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The article screen's calls (ArticleServiceRetrofit): an article, a folder's file of type
 * Article, as an asset (ArticleResponseDto {asset}) with its counts of comments and likes, and its
 * page (AMP) that the screen's web view loads, the article's name over its content. Its comments
 * are in CommentRoutes and its likes in LikeRoutes (entity type "files").
 */
final class ArticleRoutes {

    private final ApiServer server;
    private final FolderRoutes folders;
    private final ContentStore content;

    ArticleRoutes(ApiServer server, FolderRoutes folders, ContentStore content) {
        this.server = server;
        this.folders = folders;
        this.content = content;
    }

    void register() {
        server.route("GET", "/api/v2/articles/{id}/asset", this::getAsset);
        server.route("GET", "/api/v2/articles/{id}/amp", this::getPage);
    }

    /** The article of the path, or null once a 404 is sent. */
    private FolderRoutes.File find(HttpExchange exchange) throws IOException {
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "id"));
        if (id == null || !folders.isArticle(id)) {
            server.sendError(exchange, 404, "article", "not_found");
            return null;
        }
        return folders.file(String.valueOf(id));
    }

    /** ArticleAssetDto: the asset id and its file's id are the file's own. */
    private void getAsset(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        FolderRoutes.File article = find(exchange);
        if (article == null) {
            return;
        }
        long id = Long.parseLong(article.id);
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("title", article.name);
        file.addProperty("public_url", ApiServer.root(exchange) + "/api/v2/articles/" + id + "/amp");
        file.addProperty("display_url", ApiServer.root(exchange) + "/api/v2/articles/" + id + "/amp");
        file.addProperty("commentable", true);
        file.addProperty("likeable", true);
        JsonObject asset = new JsonObject();
        asset.addProperty("id", article.id);
        asset.addProperty("name", article.name);
        asset.addProperty("file_type", article.fileType);
        asset.addProperty("premium_only", false);
        asset.addProperty("product_name", article.productName);
        asset.addProperty("downloadable", false);
        asset.addProperty("comments_count", content.commentCount("files", id));
        asset.addProperty("likes_count", content.articleLikes(id));
        asset.add("file", file);
        JsonObject body = new JsonObject();
        body.add("asset", asset);
        server.send(exchange, 200, body);
    }

    /** The article's page: its name as the heading, its content as the text. */
    private void getPage(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        FolderRoutes.File article = find(exchange);
        if (article == null) {
            return;
        }
        String page = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + escape(article.name)
                + "</title></head><body><h1>" + escape(article.name) + "</h1><p>"
                + escape(new String(article.content, StandardCharsets.UTF_8)) + "</p></body></html>";
        ApiServer.send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
