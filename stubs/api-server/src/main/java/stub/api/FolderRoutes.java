// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The archive folders of FolderApi (a folder by id or tag, its subfolders, its files), the file
 * contents that the app downloads or plays (GET /files/{id}; a video's address at
 * PostRoutes' GET /api/v1/videos/{id} redirects there), and the purser's owned products
 * (none: nothing was bought). Folders and files come from addFolder and addFile. Search (SearchApi) finds
 * the folders and the articles (files of type Article) whose names hold the query; a folder or file that
 * sell(id, productName) names is sold as that in-app product (product_name).
 */
final class FolderRoutes {

    static final class Folder {
        final String id;
        final String parentId;
        final String name;
        final String viewType;
        String tag;
        String productName;

        Folder(String id, String parentId, String name, String viewType) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.viewType = viewType;
        }
    }

    static final class File {
        final String id;
        final String folderId;
        final String name;
        final String fileType;
        final byte[] content;
        String productName;

        File(String id, String folderId, String name, String fileType, byte[] content) {
            this.id = id;
            this.folderId = folderId;
            this.name = name;
            this.fileType = fileType;
            this.content = content;
        }
    }

    private final ApiServer server;
    private final List<Folder> folders = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    FolderRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/v1/archive_folders/tagged/{tag}", this::getTaggedFolder);
        server.route("GET", "/api/v1/archive_folders/{id}", this::getFolder);
        server.route("GET", "/api/v1/archive_folders/{id}/archive_folders", this::getFolders);
        server.route("GET", "/api/v1/archive_folders/{id}/files", this::getFiles);
        server.route("GET", "/files/{id}", this::getContent);
        server.route("GET", "/api/v1/archive_folders/search", this::searchFolders);
        server.route("GET", "/api/v2/files", this::searchArticles);
    }

    synchronized String addFolder(String parentId, String name, String viewType, String tag) {
        Folder folder = new Folder(String.valueOf(folders.size() + 1), parentId, name, viewType);
        folder.tag = tag;
        folders.add(folder);
        return folder.id;
    }

    synchronized String addFile(String folderId, String name, String fileType, byte[] content) {
        File file = new File(String.valueOf(files.size() + 1), folderId, name, fileType, content);
        files.add(file);
        return file.id;
    }

    /** Sells the folder (folder true) or the file of the id as the in-app product of the name. */
    synchronized void sell(boolean folder, String id, String productName) {
        for (Folder each : folders) {
            each.productName = folder && each.id.equals(id) ? productName : each.productName;
        }
        for (File each : files) {
            each.productName = !folder && each.id.equals(id) ? productName : each.productName;
        }
    }

    /** The file of the id, or null. */
    synchronized File file(String id) {
        for (File file : files) {
            if (file.id.equals(id)) {
                return file;
            }
        }
        return null;
    }

    /** Whether the file of the id is an article. */
    boolean isArticle(long id) {
        File file = file(String.valueOf(id));
        return file != null && "Article".equals(file.fileType);
    }

    private synchronized Folder find(String id, String tag) {
        for (Folder folder : folders) {
            if (id != null ? folder.id.equals(id) : tag.equals(folder.tag)) {
                return folder;
            }
        }
        return null;
    }

    private synchronized JsonObject toJson(Folder folder) {
        int nested = 0;
        int assets = 0;
        for (Folder other : folders) {
            nested += folder.id.equals(other.parentId) ? 1 : 0;
        }
        for (File file : files) {
            assets += folder.id.equals(file.folderId) ? 1 : 0;
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", folder.id);
        json.addProperty("parent_folder_id", folder.parentId);
        json.addProperty("name", folder.name);
        json.addProperty("view_type", folder.viewType);
        json.addProperty("premium_only", false);
        json.addProperty("has_nested_folders", nested > 0);
        json.addProperty("nested_folders_count", nested);
        json.addProperty("has_assets", assets > 0);
        json.addProperty("assets_count", assets);
        json.addProperty("hide_names", false);
        json.addProperty("product_name", folder.productName);
        return json;
    }

    private static JsonObject toJson(File file, String root) {
        String url = root + "/files/" + file.id;
        JsonObject content = new JsonObject();
        content.addProperty("id", file.id);
        content.addProperty("file_url", url);
        if ("Image".equals(file.fileType) || "Video".equals(file.fileType)) {
            JsonObject version = new JsonObject();
            version.addProperty("base_url", url);
            version.addProperty("thumbnail_url", url);
            JsonObject versions = new JsonObject();
            versions.add("original", version);
            content.add("versions", versions);
        }
        if ("Article".equals(file.fileType)) {
            content.addProperty("display_url", url);
            content.addProperty("title", file.name);
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", file.id);
        json.addProperty("name", file.name);
        json.addProperty("file_type", file.fileType);
        json.addProperty("downloadable", true);
        json.add("file", content);
        json.addProperty("product_name", file.productName);
        return json;
    }

    private void sendFolder(HttpExchange exchange, Folder folder) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        if (folder == null) {
            server.sendError(exchange, 404, "folder", "not_found");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("folder", toJson(folder));
        server.send(exchange, 200, body);
    }

    private void getFolder(HttpExchange exchange) throws IOException {
        sendFolder(exchange, find(ApiServer.pathParam(exchange, "id"), null));
    }

    private void getTaggedFolder(HttpExchange exchange) throws IOException {
        sendFolder(exchange, find(null, ApiServer.pathParam(exchange, "tag")));
    }

    private void getFolders(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        String id = ApiServer.pathParam(exchange, "id");
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Folder folder : folders) {
                if (id.equals(folder.parentId)) {
                    list.add(toJson(folder));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("folders", list);
        body.add("meta", meta(list.size()));
        server.send(exchange, 200, body);
    }

    private void getFiles(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        String id = ApiServer.pathParam(exchange, "id");
        String fileType = ApiServer.queryParam(exchange, "file_type");
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (File file : files) {
                if (id.equals(file.folderId) && (fileType == null || fileType.equals(file.fileType))) {
                    list.add(toJson(file, ApiServer.root(exchange)));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("files", list);
        body.add("meta", meta(list.size()));
        server.send(exchange, 200, body);
    }

    private static boolean holds(String name, String query) {
        return query != null && name.toLowerCase(java.util.Locale.ROOT).contains(query.toLowerCase(java.util.Locale.ROOT));
    }

    /** SearchFoldersDto {folders, meta}: the folders whose names hold the query. */
    private void searchFolders(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        String query = ApiServer.queryParam(exchange, "query");
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Folder folder : folders) {
                if (holds(folder.name, query)) {
                    list.add(toJson(folder));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("folders", list);
        body.add("meta", meta(list.size()));
        server.send(exchange, 200, body);
    }

    /** SearchArticlesDto {files, meta}: the articles whose names hold the query. */
    private void searchArticles(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        String query = ApiServer.queryParam(exchange, "query");
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (File file : files) {
                if ("Article".equals(file.fileType) && holds(file.name, query)) {
                    list.add(toJson(file, ApiServer.root(exchange)));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("files", list);
        body.add("meta", meta(list.size()));
        server.send(exchange, 200, body);
    }

    /** One page holds every entry, so there is no next page. */
    private static JsonObject meta(int count) {
        JsonObject meta = new JsonObject();
        meta.addProperty("total_count", count);
        meta.addProperty("total_pages", 1);
        return meta;
    }

    private void getContent(HttpExchange exchange) throws IOException {
        File found = file(ApiServer.pathParam(exchange, "id"));
        if (found == null) {
            server.sendError(exchange, 404, "file", "not_found");
            return;
        }
        ApiServer.send(exchange, 200, "application/octet-stream", found.content);
    }
}
