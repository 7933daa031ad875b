// Stand-in for the outside file storage service (Amazon S3) that the app uploads to, used by tests and
// the start command.
package stub.api;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * The storage buckets that NetworkBatchFileUpload puts files in (the AWS SDK's PutObject, in
 * accelerate mode at https://BUCKET.s3-accelerate.amazonaws.com/KEY) and that the app later loads at
 * the URL of S3UploadParametersDto.buildS3Url (https://BUCKET.s3.amazonaws.com/KEY). It keeps each
 * object in memory: PUT stores it (an aws-chunked body, as the SDK's signer streams it, is decoded to
 * its data), GET and HEAD return it, with the hex MD5 of its content as its ETag, which the SDK
 * checks. Signatures are not checked. HttpsStandIns routes the app's https calls to those hosts here;
 * the API server's POST /api/v1/federated_credentials names {@link #BUCKET}.
 */
public final class S3StandIn {

    /** The bucket that the API server's upload parameters name. */
    public static final String BUCKET = "valroro-uploads";

    /** The region that the API server's upload parameters name. */
    public static final String REGION = "us-east-1";

    private static final String[] DOMAINS = {"s3-accelerate.amazonaws.com", "s3.amazonaws.com"};

    /** The stand-in started last and not stopped, which the API server reads the uploaded files from. */
    private static S3StandIn running;

    /** The objects held, by "bucket/key". */
    private final Map<String, StoredObject> objects = new LinkedHashMap<>();

    /** A stored object. */
    public static final class StoredObject {
        public final String bucket;
        public final String key;
        public final byte[] content;
        public final String contentType;

        StoredObject(String bucket, String key, byte[] content, String contentType) {
            this.bucket = bucket;
            this.key = key;
            this.content = content;
            this.contentType = contentType;
        }

        /** The URL that the app loads it at (S3UploadParametersDto.buildS3Url), its key's path encoded. */
        public String url() {
            try {
                return new URI("https", bucket + ".s3.amazonaws.com", "/" + key, null).toASCIIString();
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private S3StandIn() {
    }

    /** Starts the stand-in at the storage hosts (HttpsStandIns), virtual-hosted and path style. */
    public static S3StandIn start() {
        S3StandIn service = new S3StandIn();
        for (String domain : DOMAINS) {
            HttpsStandIns.serve("*." + domain, service::handle);
            HttpsStandIns.serve(domain, service::handle);
        }
        synchronized (S3StandIn.class) {
            running = service;
        }
        return service;
    }

    public void stop() {
        for (String domain : DOMAINS) {
            HttpsStandIns.stop("*." + domain);
            HttpsStandIns.stop(domain);
        }
        synchronized (S3StandIn.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** The object at the URL in the running stand-in, as the API server fetches an uploaded file; or null. */
    static StoredObject find(String url) {
        S3StandIn service;
        synchronized (S3StandIn.class) {
            service = running;
        }
        return service == null ? null : service.objectAt(url);
    }

    /**
     * The object as an image of the API (ImageDto: {id, versions}), one version, its own, of the
     * size that its content decodes to; null when it is not an image.
     */
    static JsonObject imageJson(StoredObject object) {
        BufferedImage image;
        try {
            image = object.contentType.startsWith("image/") ? ImageIO.read(new ByteArrayInputStream(object.content)) : null;
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return null;
        }
        JsonObject version = new JsonObject();
        version.addProperty("base_url", object.url());
        version.addProperty("thumbnail_url", object.url());
        version.addProperty("extension", object.key.contains(".") ? object.key.substring(object.key.lastIndexOf('.') + 1) : "");
        version.addProperty("mime_type", object.contentType);
        version.addProperty("width", image.getWidth());
        version.addProperty("height", image.getHeight());
        JsonObject versions = new JsonObject();
        versions.add("original", version);
        JsonObject json = new JsonObject();
        json.addProperty("id", md5(object.content));
        json.add("versions", versions);
        return json;
    }

    /** The objects stored so far, oldest first. */
    public List<StoredObject> objects() {
        synchronized (objects) {
            return new ArrayList<>(this.objects.values());
        }
    }

    /** The object at the URL that the app loads it at, or null. */
    public StoredObject objectAt(String url) {
        String rest = url.replaceFirst("^https://", "");
        int slash = rest.indexOf('/');
        if (slash < 0) {
            return null;
        }
        String[] bucketAndKey = bucketAndKey(rest.substring(0, slash), rest.substring(slash));
        synchronized (objects) {
            return bucketAndKey == null ? null : objects.get(bucketAndKey[0] + "/" + bucketAndKey[1]);
        }
    }

    /**
     * The JSON of S3UploadParametersDto: the policy (region, bucket, the key prefix of the account's
     * uploads) and temporary credentials of its own.
     */
    static JsonObject uploadParameters(long accountId) {
        JsonObject policy = new JsonObject();
        policy.addProperty("region", REGION);
        policy.addProperty("bucket", BUCKET);
        policy.addProperty("key_prefix", "uploads/" + accountId);
        JsonObject credentials = new JsonObject();
        credentials.addProperty("access_key_id", "ASIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT));
        credentials.addProperty("secret_access_key", UUID.randomUUID().toString());
        credentials.addProperty("session_token", UUID.randomUUID().toString());
        credentials.addProperty("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        JsonObject parameters = new JsonObject();
        parameters.add("policy", policy);
        parameters.add("credentials", credentials);
        return parameters;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] bucketAndKey = bucketAndKey(exchange.getRequestHeaders().getFirst("Host"), exchange.getRequestURI().getRawPath());
            if (bucketAndKey == null) {
                error(exchange, 400, "InvalidRequest", "No bucket and key named.");
                return;
            }
            String id = bucketAndKey[0] + "/" + bucketAndKey[1];
            switch (exchange.getRequestMethod()) {
                case "PUT": {
                    byte[] body;
                    try (InputStream in = exchange.getRequestBody()) {
                        body = in.readAllBytes();
                    }
                    if (isAwsChunked(exchange)) {
                        body = decodeChunks(body);
                    }
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    StoredObject stored = new StoredObject(bucketAndKey[0], bucketAndKey[1], body,
                            type == null ? "application/octet-stream" : type);
                    synchronized (objects) {
                        objects.put(id, stored);
                    }
                    exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                    exchange.sendResponseHeaders(200, -1);
                    return;
                }
                case "GET":
                case "HEAD": {
                    StoredObject stored;
                    synchronized (objects) {
                        stored = objects.get(id);
                    }
                    if (stored == null) {
                        error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
                        return;
                    }
                    exchange.getResponseHeaders().set("ETag", "\"" + md5(stored.content) + "\"");
                    if (exchange.getRequestMethod().equals("HEAD")) {
                        exchange.getResponseHeaders().set("Content-Type", stored.contentType);
                        exchange.getResponseHeaders().set("Content-Length", String.valueOf(stored.content.length));
                        exchange.sendResponseHeaders(200, -1);
                    } else {
                        ApiServer.send(exchange, 200, stored.contentType, stored.content);
                    }
                    return;
                }
                default:
                    error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        } finally {
            exchange.close();
        }
    }

    /** Bucket and key of a virtual-hosted (BUCKET.domain/KEY) or path-style (domain/BUCKET/KEY) request. */
    private static String[] bucketAndKey(String hostAndPort, String rawPath) {
        String host = hostAndPort == null ? "" : hostAndPort.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8).replaceFirst("^/", "");
        for (String domain : DOMAINS) {
            if (host.endsWith("." + domain)) {
                String bucket = host.substring(0, host.length() - domain.length() - 1);
                return path.isEmpty() ? null : new String[] {bucket, path};
            }
            if (host.equals(domain)) {
                int slash = path.indexOf('/');
                return slash <= 0 || slash == path.length() - 1 ? null : new String[] {path.substring(0, slash), path.substring(slash + 1)};
            }
        }
        return null;
    }

    /** Whether the body is in the SDK's aws-chunked form (its signer streams PutObject so). */
    private static boolean isAwsChunked(HttpExchange exchange) {
        String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        return (sha != null && sha.startsWith("STREAMING-")) || (encoding != null && encoding.contains("aws-chunked"));
    }

    /** The data of "HEXSIZE;chunk-signature=SIG\r\nDATA\r\n" chunks, up to the empty last one. */
    private static byte[] decodeChunks(byte[] body) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int lineEnd = indexOfCrLf(body, at);
            if (lineEnd < 0) {
                throw new IOException("Unterminated chunk header");
            }
            String header = new String(body, at, lineEnd - at, StandardCharsets.ISO_8859_1);
            int size = Integer.parseInt(header.split(";", 2)[0].trim(), 16);
            at = lineEnd + 2;
            if (size == 0) {
                break;
            }
            data.write(body, at, size);
            at += size + 2;
        }
        return data.toByteArray();
    }

    private static int indexOfCrLf(byte[] bytes, int from) {
        for (int i = from; i + 1 < bytes.length; i++) {
            if (bytes[i] == '\r' && bytes[i + 1] == '\n') {
                return i;
            }
        }
        return -1;
    }

    private static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>";
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            ApiServer.send(exchange, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
    }
}
