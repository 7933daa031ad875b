// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.List;

/**
 * The sticker packs of StickersRepository (GET /api/v1/sticker_packs, StickerPackResponseDto):
 * one pack of its own stickers. A comment made with a sticker_id carries that sticker (StickerDto).
 */
final class StickerRoutes {

    private static final List<String> STICKERS = List.of("smile", "wave", "heart");

    private final ApiServer server;

    StickerRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/v1/sticker_packs", this::packs);
    }

    /** StickerDto of the sticker with the id, or null when there is none. */
    static JsonObject sticker(String root, String id) {
        if (!STICKERS.contains(id)) {
            return null;
        }
        JsonObject version = new JsonObject();
        version.addProperty("base_url", root + "stickers/" + id + ".png");
        version.addProperty("width", 128);
        version.addProperty("height", 128);
        JsonObject versions = new JsonObject();
        versions.add("original", version);
        JsonObject png = new JsonObject();
        png.addProperty("id", id);
        png.add("versions", versions);
        JsonObject sticker = new JsonObject();
        sticker.addProperty("id", id);
        sticker.add("png", png);
        return sticker;
    }

    private void packs(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        String root = ApiServer.root(exchange);
        JsonArray stickers = new JsonArray();
        STICKERS.forEach(id -> stickers.add(sticker(root, id)));
        JsonObject pack = new JsonObject();
        pack.addProperty("id", 1);
        pack.addProperty("title", "Faces");
        pack.addProperty("description", "Everyday faces");
        pack.addProperty("status", "active");
        pack.add("thumbnail", sticker(root, STICKERS.get(0)));
        pack.add("stickers", stickers);
        JsonArray packs = new JsonArray();
        packs.add(pack);
        JsonObject body = new JsonObject();
        body.add("sticker_packs", packs);
        server.send(exchange, 200, body);
    }
}
