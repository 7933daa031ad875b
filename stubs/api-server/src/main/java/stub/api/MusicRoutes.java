// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The music albums of MusicServiceRetrofit and MusicApi: the albums of a type (exclusive, album,
 * ep, single), one album, its tracks, and each track's content at GET /music_files/{id}, which the
 * folder player plays. Albums and tracks come from addAlbum and addTrack.
 */
public final class MusicRoutes {

    private static final class Album {
        final String id;
        final String type;
        final String name;
        final String releaseDate;
        final String spotifyUrl;
        final List<Track> tracks = new ArrayList<>();

        Album(String id, String type, String name, String releaseDate, String spotifyUrl) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.releaseDate = releaseDate;
            this.spotifyUrl = spotifyUrl;
        }
    }

    private static final class Track {
        final String id;
        final String name;
        final byte[] content;

        Track(String id, String name, byte[] content) {
            this.id = id;
            this.name = name;
            this.content = content;
        }
    }

    private final ApiServer server;
    private final List<Album> albums = new ArrayList<>();
    private final List<Track> tracks = new ArrayList<>();

    MusicRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/v1/music_albums", this::getAlbums);
        server.route("GET", "/api/v1/music_albums/{id}", this::getAlbum);
        server.route("GET", "/api/v1/music_albums/{id}/tracks", this::getTracks);
        server.route("GET", "/music_files/{id}", this::getContent);
    }

    /**
     * Adds an album of a type (exclusive, album, ep or single) released on a date (yyyy-MM-dd);
     * with a Spotify link (or null) it opens in the streaming app instead of listing its tracks.
     */
    public synchronized String addAlbum(String type, String name, String releaseDate, String spotifyUrl) {
        Album album = new Album(String.valueOf(albums.size() + 1), type, name, releaseDate, spotifyUrl);
        albums.add(album);
        return album.id;
    }

    /** Adds a track to an album; its content is served at GET /music_files/{id}. */
    public synchronized String addTrack(String albumId, String name, byte[] content) {
        Track track = new Track(String.valueOf(1000 + tracks.size() + 1), name, content);
        tracks.add(track);
        find(albumId).tracks.add(track);
        return track.id;
    }

    private synchronized Album find(String id) {
        for (Album album : albums) {
            if (album.id.equals(id)) {
                return album;
            }
        }
        return null;
    }

    private static JsonObject toJson(Album album) {
        JsonObject meta = new JsonObject();
        meta.addProperty("title", album.name);
        meta.addProperty("release_date", album.releaseDate);
        meta.addProperty("android_spotify_url", album.spotifyUrl);
        JsonObject json = new JsonObject();
        json.addProperty("id", album.id);
        json.addProperty("name", album.name);
        json.addProperty("premium_only", false);
        json.add("meta", meta);
        return json;
    }

    private static JsonObject toJson(Track track, String root) {
        JsonObject file = new JsonObject();
        file.addProperty("id", Integer.parseInt(track.id));
        file.addProperty("file_url", root + "/music_files/" + track.id);
        JsonObject json = new JsonObject();
        json.addProperty("id", track.id);
        json.addProperty("name", track.name);
        json.addProperty("file_type", "Track");
        json.addProperty("premium_only", false);
        json.add("file", file);
        return json;
    }

    private void getAlbums(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        String type = ApiServer.queryParam(exchange, "album_type");
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Album album : albums) {
                if (type == null || type.equals(album.type)) {
                    list.add(toJson(album));
                }
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total_count", list.size());
        meta.addProperty("total_pages", 1);
        JsonObject body = new JsonObject();
        body.add("albums", list);
        body.add("meta", meta);
        server.send(exchange, 200, body);
    }

    private void getAlbum(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        Album album = find(ApiServer.pathParam(exchange, "id"));
        if (album == null) {
            server.sendError(exchange, 404, "album", "not_found");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("album", toJson(album));
        server.send(exchange, 200, body);
    }

    private void getTracks(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        Album album = find(ApiServer.pathParam(exchange, "id"));
        if (album == null) {
            server.sendError(exchange, 404, "album", "not_found");
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Track track : album.tracks) {
                list.add(toJson(track, ApiServer.root(exchange)));
            }
        }
        JsonObject body = new JsonObject();
        body.add("tracks", list);
        server.send(exchange, 200, body);
    }

    private void getContent(HttpExchange exchange) throws IOException {
        Track found = null;
        synchronized (this) {
            for (Track track : tracks) {
                found = track.id.equals(ApiServer.pathParam(exchange, "id")) ? track : found;
            }
        }
        if (found == null) {
            server.sendError(exchange, 404, "file", "not_found");
            return;
        }
        ApiServer.send(exchange, 200, "application/octet-stream", found.content);
    }
}
