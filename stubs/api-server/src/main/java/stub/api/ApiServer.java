// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Answers the calls the app makes while starting and signing in, on 127.0.0.1 only. Every answer
 * is built from the accounts, sessions and configuration held in memory.
 *
 * <p>The app's Retrofit base URL is the disciple_server string resource, e.g.
 * http://127.0.0.1:8089/, and every path in its interfaces starts with "/", so the paths below are
 * taken from the server root.
 */
public final class ApiServer {

    /** Sent by the app's AuthInterceptor, from AuthenticationToken.toHeaders. */
    public static final String SECRET_ID_HEADER = "X-Secret-Id";
    public static final String SECRET_HEADER = "X-Secret";

    /**
     * The sessions of the servers stopped so far in this JVM, the ended ones too (a deleted account's): a
     * request with one comes from an earlier test's app, still at work in the background, and is answered 503
     * and left out of the log, so that it signs no one out and counts for nothing here (a 403 would make that
     * app log out, which clears the encrypted login preferences that the app caches process-wide, this test's).
     */
    private static final Set<String> STOPPED_SESSIONS = ConcurrentHashMap.newKeySet();

    /** Prefix of the exchange attributes that hold the values of {name} path segments. */
    private static final String PATH_PARAM = "path.";

    interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final AccountStore accounts = new AccountStore();
    private final AppConfig config = new AppConfig();
    private final ContentStore content = new ContentStore(accounts, id -> this.folders.isArticle(id));
    private final List<String> requestLog = new ArrayList<>();
    private final JsonArray paywallPlans = new JsonArray();
    private final Map<String, Map<String, Handler>> routes = new LinkedHashMap<>();
    private final EventRoutes events = new EventRoutes(this);
    private final CourseRoutes courses = new CourseRoutes(this, accounts);
    private final AccountRoutes accountRoutes = new AccountRoutes(this, accounts);
    private final GroupRoutes groups = new GroupRoutes(this, accounts);
    private final MemberRoutes members = new MemberRoutes(this, accounts, groups);
    private final LivestreamRoutes livestreams = new LivestreamRoutes(this, accounts);
    private final FolderRoutes folders = new FolderRoutes(this);
    private final MusicRoutes music = new MusicRoutes(this);
    private final PubNubRoutes pubNub = new PubNubRoutes(this);
    private final LinkRoutes links = new LinkRoutes(this, pubNub);
    private final SettingsRoutes settings = new SettingsRoutes(this, accounts);
    private final PurchaseRoutes purchases = new PurchaseRoutes(this, this::sellsSubscription);
    private final AnalyticsRoutes analytics = new AnalyticsRoutes(this);
    private final OpenIdProviderStandIn openIdProvider = new OpenIdProviderStandIn(this, accounts);
    private final HttpServer server;
    private final ExecutorService executor;

    private ApiServer(int port) throws IOException {
        route("GET", "/api/v1/configuration", this::getConfiguration);
        route("GET", "/api/v1/startup", this::getStartup);
        route("POST", "/api/v1/sessions", this::postSessions);
        route("PUT", "/api/v1/session", this::putSession);
        route("GET", "/api/v1/account", this::getAccount);
        route("GET", "/api/v2/new_activities/total_count", this::getActivitiesTotalCount);
        route("GET", "/api/v1/paywall", this::getPaywall);
        route("POST", "/api/v1/federated_credentials", this::postFederatedCredentials);
        new PostRoutes(this, content).register();
        new LikeRoutes(this, content).register();
        new CommentRoutes(this, content).register();
        new NotificationRoutes(this, content, accounts).register();
        new MessageRoutes(this, content, accounts).register();
        new ProfileRoutes(this, accounts).register();
        groups.register(members);
        members.register();
        settings.register();
        events.register(accounts, members);
        courses.register();
        accountRoutes.register();
        new BookmarkRoutes(this, content).register();
        new MentionRoutes(this, accounts, content).register();
        new StickerRoutes(this).register();
        livestreams.register();
        folders.register();
        new ArticleRoutes(this, folders, content).register();
        music.register();
        new SearchRoutes(this, content, accounts, members).register();
        new SamlRoutes(this, accounts).register();
        openIdProvider.register();
        pubNub.register();
        links.register();
        purchases.register();
        analytics.register();

        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        // A thread a request: PubNub's subscribe calls wait for messages (PubNubRoutes).
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) {
        try {
            ApiServer apiServer = new ApiServer(port);
            apiServer.server.start();
            return apiServer;
        } catch (IOException e) {
            throw new IllegalStateException("Could not start the API server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value to put in the app's disciple_server string resource. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        STOPPED_SESSIONS.addAll(accounts.secretIds());
        server.stop(0);
        executor.shutdownNow();
        openIdProvider.stop();
    }

    /** Adds an account that can sign in with POST /api/v1/sessions; returns its id. */
    public long addAccount(String email, String password, String displayName) {
        return accounts.add(email, password, displayName).id;
    }

    /** Changes an account under the store lock, e.g. a -> a.onboardingCompleted = false. */
    public void updateAccount(String email, Consumer<Account> change) {
        accounts.update(email, change);
    }

    /** Ends every session of the account, so its next authenticated call gets 403. */
    public int revokeSessions(String email) {
        return accounts.revokeSessions(email);
    }

    public int sessionCount() {
        return accounts.sessionCount();
    }

    /** How long new sessions last; 30 days by default. */
    public void setSessionLifetime(Duration lifetime) {
        accounts.setSessionLifetime(lifetime);
    }

    /** Adds a published post by the account on the home feed (no wall); returns its id. */
    public long addPost(String email, String text) {
        return addPost(email, null, text);
    }

    /** Adds a published post by the account on a wall (a group key, or null); returns its id. */
    public long addPost(String email, String wall, String text) {
        return content.addPost(requireExisting(email), wall, text, null).id;
    }

    /** Adds a published post by the account on the home feed with images of the URLs; returns its id. */
    public long addImagePost(String email, String text, String... imageUrls) {
        ContentStore.Post post = content.addPost(requireExisting(email), null, text, null);
        synchronized (content) {
            post.imageUrls.addAll(List.of(imageUrls));
        }
        return post.id;
    }

    /** Adds a published post by the account on the home feed with a video of the URL; returns its id. */
    public long addVideoPost(String email, String text, String videoUrl) {
        ContentStore.Post post = content.addPost(requireExisting(email), null, text, null);
        synchronized (content) {
            post.videoUrls.add(videoUrl);
        }
        return post.id;
    }

    /** Adds a published post by the account on the home feed with a poll of the questions; returns its id. */
    public long addPollPost(String email, String text, String... questions) {
        ContentStore.Post post = content.addPost(requireExisting(email), null, text, null);
        content.addPoll(post, List.of(questions));
        return post.id;
    }

    /** The votes of each question of the post's poll, by its text. */
    public Map<String, Integer> pollVotes(long postId) {
        Map<String, Integer> votes = new LinkedHashMap<>();
        synchronized (content) {
            content.post(postId).poll.forEach(question -> votes.put(question.content, question.votes.size()));
        }
        return votes;
    }

    /** Adds a post by the account on a wall, held back until the time (ISO 8601); returns its id. */
    public long addScheduledPost(String email, String wall, String text, String scheduledAt) {
        return content.addPost(requireExisting(email), wall, text, scheduledAt).id;
    }

    /** The texts of the published posts on a wall (a group key, or null for all), newest first. */
    public List<String> postTexts(String wall) {
        List<String> texts = new ArrayList<>();
        content.publishedPosts(wall, null, null).forEach(post -> texts.add(post.content));
        return texts;
    }

    /** The attached files (PostAttachmentDto) of each published post on a wall, newest first. */
    public List<JsonArray> postAttachments(String wall) {
        List<JsonArray> attachments = new ArrayList<>();
        synchronized (content) {
            content.publishedPosts(wall, null, null).forEach(post -> attachments.add(post.attachments.deepCopy()));
        }
        return attachments;
    }

    /** The image URLs of the published posts on a wall (a group key, or null: all), newest first. */
    public List<String> postImages(String wall) {
        List<String> images = new ArrayList<>();
        content.publishedPosts(wall, null, null).forEach(post -> {
            synchronized (content) {
                images.addAll(post.imageUrls);
            }
        });
        return images;
    }

    /** The links (ExternalLinkDto) of the published posts on a wall (a group key, or null: all), newest first. */
    public List<JsonObject> postLinks(String wall) {
        List<JsonObject> links = new ArrayList<>();
        content.publishedPosts(wall, null, null).forEach(post -> {
            synchronized (content) {
                if (post.externalLink != null) {
                    links.add(post.externalLink.deepCopy());
                }
            }
        });
        return links;
    }

    /** Sets the account's e-mail preferences (SettingsRoutes): opted in, digest, and whether the feed may ask, inline or in a dialog. */
    public void setMarketingPreferences(String email, boolean globalOptIn, boolean digestEmail, boolean canAsk, boolean canAskModal) {
        settings.setMarketing(requireExisting(email), globalOptIn, digestEmail, canAsk, canAskModal);
    }

    /** Makes the account like the post, as POST /api/v1/posts/{id}/like does. */
    public void likePost(String email, long postId) {
        if (!content.setLiked("posts", postId, requireExisting(email), true)) {
            throw new IllegalArgumentException("No such post: " + postId);
        }
    }

    /** How many accounts like the post. */
    public int likeCount(long postId) {
        return content.post(postId).likerIds.size();
    }

    /** Whether the post is pinned (PUT .../pin set a time it is pinned until). */
    public boolean isPinned(long postId) {
        return content.post(postId).pinnedUntil != null;
    }

    /** Adds a comment by the account on the post; returns its id. */
    public long addComment(String email, long postId, String text) {
        return content.addComment(requireExisting(email), "posts", postId, null, text).id;
    }

    /** Adds a reply by the account to a comment of the post; returns its id. */
    public long addReply(String email, long postId, long commentId, String text) {
        return content.addComment(requireExisting(email), "posts", postId, commentId, text).id;
    }

    /**
     * Adds an unseen activity to the account's notifications and counts it in
     * new_activities/total_count; action is the link the app opens for it (may be null).
     */
    public long addActivity(String email, String text, String action) {
        return content.addActivity(requireExisting(email), text, action).id;
    }

    /** Starts a conversation of the two accounts with a first message from the first; returns its id. */
    public long addConversation(String email, String otherEmail, String firstMessage) {
        return content.addConversation(List.of(requireExisting(email), requireExisting(otherEmail)), firstMessage).id;
    }

    /** Starts a conversation of the accounts with a first message from the first; returns its id. */
    public long addGroupConversation(String firstMessage, String... emails) {
        List<Account> members = new ArrayList<>();
        for (String email : emails) {
            members.add(requireExisting(email));
        }
        return content.addConversation(members, firstMessage).id;
    }

    private Account requireExisting(String email) {
        Account account = accounts.find(email);
        if (account == null) {
            throw new IllegalArgumentException("No such account: " + email);
        }
        return account;
    }

    /** The live streams and their chat (LivestreamRoutes). */
    public LivestreamRoutes livestreams() {
        return livestreams;
    }

    /** The music albums and their tracks (MusicRoutes). */
    public MusicRoutes music() {
        return music;
    }

    /** The PubNub service's stand-in (PubNubRoutes): its channels, messages and presence. */
    public PubNubRoutes pubNub() {
        return pubNub;
    }

    /** The link previews and the web pages that they read (LinkRoutes). */
    public LinkRoutes links() {
        return links;
    }

    /** The purchases that the app sent for verification (PurchaseRoutes). */
    public PurchaseRoutes purchases() {
        return purchases;
    }

    /** The batches of analytics events that the app sent (AnalyticsRoutes). */
    public AnalyticsRoutes analytics() {
        return analytics;
    }

    /** The configuration served at GET /api/v1/configuration; its setters take effect at once. */
    /** The OpenID Connect provider stand-in; its serve names it in the configuration. */
    public OpenIdProviderStandIn openIdProvider() {
        return openIdProvider;
    }

    public AppConfig config() {
        return config;
    }

    /** Every request received so far, as "METHOD /path". */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public void clearRequests() {
        synchronized (requestLog) {
            requestLog.clear();
        }
    }

    /**
     * Adds a handler. A path segment written {name} matches any one segment, which the handler
     * reads with pathParam; an exact path wins over a pattern.
     */
    void route(String method, String path, Handler handler) {
        routes.computeIfAbsent(path, p -> new LinkedHashMap<>()).put(method, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            if (STOPPED_SESSIONS.contains(String.valueOf(exchange.getRequestHeaders().getFirst(SECRET_ID_HEADER)))) {
                sendError(exchange, 503, "session", "server_stopped");
                return;
            }
            String method = exchange.getRequestMethod();
            String path = java.net.URI.create(rawPath(exchange)).getPath();
            synchronized (requestLog) {
                requestLog.add(method + " " + path);
            }
            Map<String, Handler> byMethod = routes.get(path);
            if (byMethod == null) {
                byMethod = matchPattern(exchange);
            }
            if (byMethod == null) {
                sendError(exchange, 404, "path", "not_found");
                return;
            }
            Handler handler = byMethod.get(method);
            if (handler == null) {
                exchange.getResponseHeaders().add("Allow", String.join(", ", byMethod.keySet()));
                sendError(exchange, 405, "method", "not_allowed");
                return;
            }
            handler.handle(exchange);
        } catch (RuntimeException e) {
            sendError(exchange, 500, "server", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /**
     * The request's raw path, repeated slashes counted as one, as the web server in front of an API
     * merges them: the article screen asks for its page at the server's address, which ends in /,
     * then /api/... (read from the request's target, as a path that starts with // would parse as
     * a host).
     */
    private static String rawPath(HttpExchange exchange) {
        return exchange.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/{2,}", "/");
    }

    /** Finds the first {name} pattern that fits the raw path and puts its values on the exchange. */
    private Map<String, Handler> matchPattern(HttpExchange exchange) {
        String[] segments = rawPath(exchange).split("/", -1);
        for (Map.Entry<String, Map<String, Handler>> entry : routes.entrySet()) {
            String[] pattern = entry.getKey().split("/", -1);
            if (pattern.length != segments.length || !entry.getKey().contains("{")) {
                continue;
            }
            Map<String, String> values = new LinkedHashMap<>();
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}") && !segments[i].isEmpty()) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), decode(segments[i]));
                } else {
                    matches = pattern[i].equals(segments[i]);
                }
            }
            if (matches) {
                for (Map.Entry<String, String> value : values.entrySet()) {
                    exchange.setAttribute(PATH_PARAM + value.getKey(), value.getValue());
                }
                return entry.getValue();
            }
        }
        return null;
    }

    /** The value of the {name} segment of the route that matched. */
    static String pathParam(HttpExchange exchange, String name) {
        return (String) exchange.getAttribute(PATH_PARAM + name);
    }

    /** The query parameters, decoded; a repeated key such as ids[] keeps every value in order. */
    static Map<String, List<String>> query(HttpExchange exchange) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    /** The first value of a query parameter, or null. */
    static String queryParam(HttpExchange exchange, String key) {
        List<String> values = query(exchange).get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The server root as the app reached it, e.g. http://127.0.0.1:8089, for next-page links. */
    static String root(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
    }

    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private void getConfiguration(HttpExchange exchange) throws IOException {
        send(exchange, 200, config.toJson());
    }

    private void getStartup(HttpExchange exchange) throws IOException {
        Account account = requireAccount(exchange);
        if (account != null) {
            send(exchange, 200, accounts.read(account, Account::toStartupJson));
        }
    }

    private void getAccount(HttpExchange exchange) throws IOException {
        Account account = requireAccount(exchange);
        if (account != null) {
            JsonObject body = new JsonObject();
            body.add("user", accounts.read(account, Account::toAccountJson));
            body.getAsJsonObject("user").add("accessible_walls", groups.keysOf(account.id));
            send(exchange, 200, body);
        }
    }

    /** Adds a group (Public, or Private when asked); returns its key. */
    public String addGroup(String name, String description, boolean privateGroup) {
        return groups.add(name, description, privateGroup);
    }

    public void addGroupMember(String key, String email, boolean admin) {
        groups.addMember(key, accounts.find(email), admin);
    }

    /** The post's JSON (PostDto) for the viewer, with the group (GroupDto) of its wall where it has one. */
    JsonObject postJson(ContentStore.Post post, Account viewer) {
        JsonObject json = content.postJson(post, viewer);
        GroupRoutes.Group group = post.wall == null ? null : groups.find(post.wall);
        if (group != null) {
            json.add("group", groups.groupJson(group, viewer));
        }
        return json;
    }

    /** Whether the account is an admin of the group of the key (false for no group). */
    boolean isGroupAdmin(String key, Account account) {
        GroupRoutes.Group group = key == null ? null : groups.find(key);
        synchronized (groups) {
            return group != null && group.admins.contains(account.id);
        }
    }

    /** Whether the account is a member of the group, or (requested) waits for its admins. */
    public boolean isGroupMember(String key, String email, boolean requested) {
        long id = accounts.find(email).id;
        return requested ? groups.hasRequested(key, id) : groups.isMember(groups.find(key), id);
    }

    /** The group's admins approve the account's membership request: it becomes a member. */
    public void approveGroupRequest(String key, String email) {
        groups.approve(key, accounts.find(email).id);
    }

    public void befriend(String email, String otherEmail) {
        members.befriend(accounts.find(email), accounts.find(otherEmail));
    }

    public void follow(String followerEmail, String followedEmail) {
        members.follow(accounts.find(followerEmail), accounts.find(followedEmail));
    }

    /** Sends a friend request; returns its id. */
    public long sendFriendRequest(String senderEmail, String receiverEmail) {
        return members.request(accounts.find(senderEmail), accounts.find(receiverEmail));
    }

    /** pending, accepted, ignored or cancelled; null for no such request. */
    public String friendRequestState(long id) {
        return members.requestState(id);
    }

    public boolean areFriends(String email, String otherEmail) {
        return members.areFriends(accounts.find(email).id, accounts.find(otherEmail).id);
    }

    /** Adds an archive folder (view_type folder, list, gallery or article_list) under parentId, or a root one. */
    public String addFolder(String parentId, String name, String viewType, String tag) {
        return folders.addFolder(parentId, name, viewType, tag);
    }

    /** Adds a file (file_type Document, Track, Image, Video, Article) to a folder; GET /files/{id} serves its content. */
    public String addFile(String folderId, String name, String fileType, byte[] content) {
        return folders.addFile(folderId, name, fileType, content);
    }

    /** Sells the folder (folder true) or file of the id as the in-app product of the name (product_name). */
    public void sell(boolean folder, String id, String productName) {
        folders.sell(folder, id, productName);
    }

    /** Adds an event at the given time (upcoming or past against now); returns its id. */
    public String addEvent(String title, String location, java.time.Instant at) {
        return events.add(title, location, at);
    }

    /** The account's RSVP value to the event ("going", "not_going", ...), or null. */
    public String eventRsvp(String email, String eventId) {
        return events.rsvp(requireExisting(email).id, eventId);
    }

    /** Adds a published course with lessons of these names; returns its id. */
    public String addCourse(String name, String description, List<String> lessons) {
        return courses.add(name, description, lessons);
    }

    /** Enrolls the account in the course. */
    public void enrollInCourse(String email, String courseId) {
        courses.enroll(requireExisting(email).id, courseId);
    }

    /** The account's enrollment in the course: "enrolled", "completed", or null. */
    public String courseEnrollment(String email, String courseId) {
        return courses.enrollment(requireExisting(email).id, courseId);
    }

    /** The e-mails that asked for a password reset (POST /api/v1/passwords), in order. */
    public List<String> passwordResets() {
        return accountRoutes.passwordResets();
    }

    /** The code of the last magic link that the server would have mailed to the address, or null. */
    public String magicCode(String email) {
        return accountRoutes.magicCode(email);
    }

    /** A copy of the account's fields as GET /api/v1/account answers them, or null. */
    public JsonObject account(String email) {
        Account account = accounts.find(email);
        return account == null ? null : accounts.read(account, Account::toAccountJson);
    }

    /** Adds a plan to the paywall of GET /api/v1/paywall, bought in the app under the subscription id. */
    public void addPaywallPlan(String name, String androidPackage, String subscriptionId) {
        JsonObject subscription = new JsonObject();
        subscription.addProperty("package_name", androidPackage);
        subscription.addProperty("subscription_id", subscriptionId);
        JsonObject plan = new JsonObject();
        plan.addProperty("name", name);
        plan.addProperty("title", name);
        plan.add("android_subscriptions", new JsonArray());
        plan.getAsJsonArray("android_subscriptions").add(subscription);
        synchronized (paywallPlans) {
            paywallPlans.add(plan);
        }
    }

    /** Whether a paywall plan sells the subscription in the app of the package. */
    private boolean sellsSubscription(String androidPackage, String subscriptionId) {
        synchronized (paywallPlans) {
            for (JsonElement plan : paywallPlans) {
                for (JsonElement sold : plan.getAsJsonObject().getAsJsonArray("android_subscriptions")) {
                    JsonObject subscription = sold.getAsJsonObject();
                    if (subscription.get("package_name").getAsString().equals(androidPackage)
                            && subscription.get("subscription_id").getAsString().equals(subscriptionId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The upload parameters of GetS3UploadParameters: the storage stand-in's bucket (S3StandIn). */
    private void postFederatedCredentials(HttpExchange exchange) throws IOException {
        Account account = requireAccount(exchange);
        if (account != null) {
            send(exchange, 200, S3StandIn.uploadParameters(account.id));
        }
    }

    private void getPaywall(HttpExchange exchange) throws IOException {
        if (requireAccount(exchange) != null) {
            JsonObject body = new JsonObject();
            synchronized (paywallPlans) {
                body.add("plans", paywallPlans.deepCopy());
            }
            send(exchange, 200, body);
        }
    }

    private void getActivitiesTotalCount(HttpExchange exchange) throws IOException {
        Account account = requireAccount(exchange);
        if (account != null) {
            JsonObject body = new JsonObject();
            int totalCount = accounts.read(account, a -> a.newActivitiesTotalCount);
            body.addProperty("total_count", totalCount);
            send(exchange, 200, body);
        }
    }

    /** Body LoginParamDto {email, password}; answer LoginResponseDto {authentication_token}. */
    private void postSessions(HttpExchange exchange) throws IOException {
        JsonObject params = readJsonObject(exchange);
        if (params == null) {
            sendError(exchange, 400, "body", "invalid_json");
            return;
        }
        String email = stringOrNull(params, "email");
        String password = stringOrNull(params, "password");
        if (email == null || email.isBlank()) {
            sendError(exchange, 400, "email", "can't be blank");
            return;
        }
        if (password == null || password.isEmpty()) {
            sendError(exchange, 400, "password", "can't be blank");
            return;
        }
        Account account = accounts.find(email);
        if (account == null || !accounts.read(account, a -> a.password.equals(password))) {
            sendError(exchange, 401, "credentials", "Invalid email or password");
            return;
        }
        // LoginErrors maps these two 400 answers to its locked and disabled messages.
        if (accounts.read(account, a -> a.locked)) {
            sendError(exchange, 400, "user", "locked");
            return;
        }
        if (accounts.read(account, a -> a.disabled)) {
            sendError(exchange, 400, "user", "disabled");
            return;
        }
        sendSession(exchange, accounts.openSession(account));
    }

    /**
     * SessionsApi.refreshSession: the old token's headers and body {refresh_token, id_token}; answers
     * a new session as a login does, or 403 when the session was revoked or the token doesn't match.
     */
    private void putSession(HttpExchange exchange) throws IOException {
        JsonObject params = readJsonObject(exchange);
        String secretId = exchange.getRequestHeaders().getFirst(SECRET_ID_HEADER);
        AccountStore.Session session = params == null ? null
                : accounts.refreshSession(secretId, stringOrNull(params, "refresh_token"));
        if (session == null) {
            sendError(exchange, 403, "session", "invalid");
            return;
        }
        sendSession(exchange, session);
    }

    /** Answers LoginResponseDto {authentication_token} for the session. */
    void sendSession(HttpExchange exchange, AccountStore.Session session) throws IOException {
        send(exchange, 200, sessionBody(session));
    }

    /** LoginResponseDto: {authentication_token: {secret_id, refresh_token, expires, secret}}. */
    JsonObject sessionBody(AccountStore.Session session) {
        JsonObject token = new JsonObject();
        token.addProperty("secret_id", session.secretId);
        token.addProperty("refresh_token", session.refreshToken);
        token.addProperty("expires", DateTimeFormatter.ISO_INSTANT.format(session.expires));
        token.addProperty("secret", session.secret);
        JsonObject body = new JsonObject();
        body.add("authentication_token", token);
        return body;
    }

    /**
     * Returns the signed-in account, or answers 401 when the token header is missing and 403 when
     * it matches no live session (the code the app's AuthInterceptor treats as an expired token).
     */
    Account requireAccount(HttpExchange exchange) throws IOException {
        String secretId = exchange.getRequestHeaders().getFirst(SECRET_ID_HEADER);
        String secret = exchange.getRequestHeaders().getFirst(SECRET_HEADER);
        if (secretId == null) {
            sendError(exchange, 401, "session", "missing");
            return null;
        }
        Account account = accounts.authenticate(secretId, secret);
        if (account == null) {
            sendError(exchange, 403, "session", "invalid");
            return null;
        }
        return account;
    }

    JsonObject readJsonObject(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    static String stringOrNull(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /** Error bodies use the {"errors": {key: value}} shape that the app's BasicError reads. */
    void sendError(HttpExchange exchange, int status, String key, String value) throws IOException {
        JsonObject errors = new JsonObject();
        errors.addProperty(key, value);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        send(exchange, status, body);
    }

    /** The answer of a call the app reads as a Completable: a status and no body. */
    void sendNoContent(HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(204, -1);
    }

    void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the bytes as a body of the content type. */
    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Usage: ApiServer [port] [email password [display name]]. The port defaults to 8089; an
     * account given here can sign in at once.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiServer apiServer = start(port);
        if (args.length >= 3) {
            String name = args.length > 3 ? args[3] : args[1];
            apiServer.addAccount(args[1], args[2], name);
            System.out.println("Account: " + args[1]);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(apiServer::stop));
        System.out.println("API server listening on " + apiServer.baseUrl());
    }
}
