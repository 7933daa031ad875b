// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The community configuration served at GET /api/v1/configuration, held in memory. It starts with
 * sensible defaults; a test changes it through the setters. Keys follow ConfigDto.
 */
public final class AppConfig {

    /** One entry of "navigation" or "home_navigation_item" (ConfigDto.Navigation). */
    public static final class NavItem {
        public final String type;
        public final String title;
        public String wallId;
        public String folderId;
        public String archiveFolderId;
        public String url;
        public String alertMessage;

        public NavItem(String type, String title) {
            this.type = type;
            this.title = title;
        }

        JsonObject toJson() {
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("title", title);
            item.addProperty("wall_id", wallId);
            item.addProperty("folder_id", folderId);
            item.addProperty("archive_folder_id", archiveFolderId);
            item.addProperty("url", url);
            item.addProperty("alert_message", alertMessage);
            return item;
        }
    }

    /** A legal document entry of "legal" (ConfigDto.Legal.PrivacyPolicy). */
    private static final class Policy {
        final String url;
        final int version;

        Policy(String url, int version) {
            this.url = url;
            this.version = version;
        }
    }

    /** One entry of "walkthrough.walkthrough_steps" (ConfigDto.Walkthrough.Step). */
    private static final class Step {
        final String id;
        final String title;
        final String content;
        final int position;
        final boolean needsConfirmation;

        Step(String id, String title, String content, int position, boolean needsConfirmation) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.position = position;
            this.needsConfirmation = needsConfirmation;
        }

        JsonObject toJson() {
            JsonObject stepJson = new JsonObject();
            stepJson.addProperty("id", id);
            stepJson.addProperty("title", title);
            stepJson.addProperty("content", content);
            stepJson.addProperty("position", position);
            stepJson.addProperty("mandatory", false);
            stepJson.addProperty("needs_confirmation", needsConfirmation);
            stepJson.add("image", JsonNull.INSTANCE);
            return stepJson;
        }
    }

    /** The top-level boolean keys of ConfigDto. */
    public static final List<String> FLAG_KEYS = List.of(
            "email_notifications_enabled",
            "forced_trial_enabled",
            "friends_messaging_enabled",
            "gif_upload_enabled",
            "invitation_link_activity_feed_enabled",
            "invitation_link_more_menu_enabled",
            "login_using_magic_links",
            "new_members_in_activity_feed",
            "registration_invitation_only",
            "subscriptions_enabled",
            "threaded_comments_enabled",
            "post_search",
            "folder_search_enabled",
            "sticker_packs_enabled",
            "paywall_lock_enabled");

    /** The legal keys of ConfigDto.Legal. */
    public static final List<String> POLICY_KEYS = List.of("privacy_policy", "terms_conditions", "onboarding");

    private final Map<String, Boolean> flags = new LinkedHashMap<>();
    private final Map<String, String> colors = new LinkedHashMap<>();
    private final Map<String, Policy> policies = new LinkedHashMap<>();
    private final List<NavItem> navigation = new ArrayList<>();
    private final List<Step> walkthroughSteps = new ArrayList<>();
    private NavItem homeNavigationItem;
    private boolean hashtagsEnabled;
    private boolean walkthroughEnabled;
    private String walkthroughFinishText;
    private String walkthroughFinishDeeplink;
    private boolean homeUpcomingEventsEnabled;
    private boolean homeRecentPostsEnabled;
    private boolean homeMyGroupsEnabled;
    private String minSupportedAndroidVersion;
    private String minSupportedIosVersion;
    private String enterpriseInstallUrl;
    private String enterpriseInstallVersion;
    private String storeUrl;
    private String livestreamHoldingMessage;
    private String samlEmbedUrl;
    private String samlButtonLabel;
    private JsonObject openIdConnect;

    public AppConfig() {
        reset();
    }

    /** Puts every value back to its default. */
    public synchronized void reset() {
        flags.clear();
        for (String key : FLAG_KEYS) {
            flags.put(key, false);
        }
        flags.put("email_notifications_enabled", true);
        flags.put("friends_messaging_enabled", true);
        flags.put("post_search", true);

        // The keys are ThemeColor.actualName values; each value must parse with Color.parseColor.
        colors.clear();
        colors.put("postBackground", "#ffffff");
        colors.put("postDetail", "#757575");
        colors.put("postText", "#212121");
        colors.put("postTint", "#3f51b5");
        colors.put("topBarBackground", "#3f51b5");
        colors.put("topBarText", "#ffffff");
        colors.put("topBarTint", "#ffffff");
        colors.put("wallBackground", "#f5f5f5");
        colors.put("wallDetail", "#757575");
        colors.put("wallText", "#212121");
        colors.put("wallTint", "#3f51b5");

        policies.clear();
        navigation.clear();
        // One entry of each type that the menu opens; the group ones name the server's first group,
        // g1, and the archive one its first folder.
        String[][] entries = {{"home", "Home"}, {"onefeed", "All posts"}, {"wall", "Group"},
            {"fanwall", "Fan wall"}, {"immersive_wall", "Group stories"}, {"events", "Events"},
            {"music", "Music"}, {"friends", "Friends"}, {"archive", "Files"}, {"merchandise", "Shop"},
            {"support", "Support"}, {"web", "Website"}, {"deeplink", "Members"}};
        for (String[] entry : entries) {
            NavItem item = new NavItem(entry[0], entry[1]);
            item.wallId = entry[0].contains("wall") ? "g1" : null;
            item.archiveFolderId = entry[0].equals("archive") ? "1" : null;
            item.url = entry[0].equals("support") ? "http://127.0.0.1/support"
                    : entry[0].equals("web") ? "http://127.0.0.1/" : entry[0].equals("deeplink") ? "/members" : null;
            navigation.add(item);
        }
        homeNavigationItem = new NavItem("onefeed", "Home");
        walkthroughSteps.clear();
        walkthroughEnabled = false;
        walkthroughFinishText = null;
        walkthroughFinishDeeplink = null;
        hashtagsEnabled = false;
        homeUpcomingEventsEnabled = false;
        homeRecentPostsEnabled = false;
        homeMyGroupsEnabled = false;
        minSupportedAndroidVersion = "0";
        minSupportedIosVersion = "0";
        enterpriseInstallUrl = null;
        enterpriseInstallVersion = "0";
        storeUrl = "http://127.0.0.1/shop";
        livestreamHoldingMessage = null;
        samlEmbedUrl = null;
        samlButtonLabel = null;
        openIdConnect = null;
    }

    /** Sets one of FLAG_KEYS. */
    public synchronized void setFlag(String key, boolean value) {
        if (!flags.containsKey(key)) {
            throw new IllegalArgumentException("Unknown flag " + key + ", expected one of " + FLAG_KEYS);
        }
        flags.put(key, value);
    }

    public synchronized boolean flag(String key) {
        Boolean value = flags.get(key);
        if (value == null) {
            throw new IllegalArgumentException("Unknown flag " + key);
        }
        return value;
    }

    /** Sets a theme colour, e.g. setColor("topBarBackground", "#000000"). */
    public synchronized void setColor(String key, String value) {
        colors.put(key, value);
    }

    /** Sets one of POLICY_KEYS; a null url removes it. */
    public synchronized void setPolicy(String key, String url, int version) {
        if (!POLICY_KEYS.contains(key)) {
            throw new IllegalArgumentException("Unknown policy " + key + ", expected one of " + POLICY_KEYS);
        }
        if (url == null) {
            policies.remove(key);
        } else {
            policies.put(key, new Policy(url, version));
        }
    }

    public synchronized void setNavigation(List<NavItem> items) {
        navigation.clear();
        navigation.addAll(items);
    }

    /** The text a live stream's viewer shows until the stream goes live; null for the app's own. */
    public synchronized void setLivestreamHoldingMessage(String message) {
        livestreamHoldingMessage = message;
    }

    public synchronized void addNavigation(NavItem item) {
        navigation.add(item);
    }

    public synchronized void setHomeNavigationItem(NavItem item) {
        homeNavigationItem = item;
    }

    public synchronized void setHomeSections(boolean upcomingEvents, boolean recentPosts, boolean myGroups) {
        homeUpcomingEventsEnabled = upcomingEvents;
        homeRecentPostsEnabled = recentPosts;
        homeMyGroupsEnabled = myGroups;
    }

    public synchronized void setHashtagsEnabled(boolean enabled) {
        hashtagsEnabled = enabled;
    }

    /** The finish button's deep link (a path such as "/members") is where the app goes after the last step. */
    public synchronized void setWalkthrough(boolean enabled, String finishButtonText, String finishButtonDeeplink) {
        walkthroughEnabled = enabled;
        walkthroughFinishText = finishButtonText;
        walkthroughFinishDeeplink = finishButtonDeeplink;
    }

    /** Appends a walkthrough step; its position is its index in the list. */
    public synchronized void addWalkthroughStep(String id, String title, String content) {
        addWalkthroughStep(id, title, content, false);
    }

    /** As above; a step that needs confirmation shows a box that the user ticks before going on. */
    public synchronized void addWalkthroughStep(String id, String title, String content, boolean needsConfirmation) {
        walkthroughSteps.add(new Step(id, title, content, walkthroughSteps.size(), needsConfirmation));
    }

    /** The walkthrough step of that id as the configuration lists it, or null. */
    synchronized JsonObject walkthroughStep(String id) {
        for (Step step : walkthroughSteps) {
            if (step.id.equals(id)) {
                return step.toJson();
            }
        }
        return null;
    }

    /** Whether the step of that id is the walkthrough's last one. */
    synchronized boolean isLastWalkthroughStep(String id) {
        return !walkthroughSteps.isEmpty() && walkthroughSteps.get(walkthroughSteps.size() - 1).id.equals(id);
    }

    /** Single sign-on through a SAML provider's web page at embedUrl; null turns it off. */
    public synchronized void setSaml(String embedUrl, String buttonLabel) {
        samlEmbedUrl = embedUrl;
        samlButtonLabel = buttonLabel;
    }

    /** Single sign-on through an OpenID Connect provider: the openid_connect section (ConfigDto.OpenIdConnect). */
    synchronized void setOpenIdConnect(JsonObject section) {
        openIdConnect = section;
    }

    public synchronized void setMinSupportedVersions(String android, String ios) {
        minSupportedAndroidVersion = android;
        minSupportedIosVersion = ios;
    }

    public synchronized void setEnterpriseDistribution(String installUrl, String installVersion) {
        enterpriseInstallUrl = installUrl;
        enterpriseInstallVersion = installVersion;
    }

    public synchronized void setStoreUrl(String url) {
        storeUrl = url;
    }

    /** The body of GET /api/v1/configuration. */
    synchronized JsonObject toJson() {
        JsonObject config = new JsonObject();
        for (Map.Entry<String, Boolean> entry : flags.entrySet()) {
            config.addProperty(entry.getKey(), entry.getValue());
        }

        JsonObject colorJson = new JsonObject();
        for (Map.Entry<String, String> entry : colors.entrySet()) {
            colorJson.addProperty(entry.getKey(), entry.getValue());
        }
        config.add("colors", colorJson);

        JsonObject hashtags = new JsonObject();
        hashtags.addProperty("enabled", hashtagsEnabled);
        config.add("hashtags", hashtags);

        JsonObject legal = new JsonObject();
        for (String key : POLICY_KEYS) {
            Policy policy = policies.get(key);
            if (policy == null) {
                legal.add(key, JsonNull.INSTANCE);
            } else {
                JsonObject policyJson = new JsonObject();
                policyJson.addProperty("url", policy.url);
                policyJson.addProperty("version", policy.version);
                legal.add(key, policyJson);
            }
        }
        config.add("legal", legal);

        // ConfigDto.Livestream; the app id is the one the video engine stand-in joins with.
        JsonObject livestream = new JsonObject();
        livestream.addProperty("holding_message", livestreamHoldingMessage);
        livestream.addProperty("agora_app_id", "standin-app");
        config.add("livestream", livestream);

        // ConfigDto.Pubnub: the PubNub stand-in's key (PubNubRoutes) and the channels under its prefix.
        JsonObject pubnub = new JsonObject();
        pubnub.addProperty("subscribe_key", PubNubRoutes.SUBSCRIBE_KEY);
        pubnub.addProperty("prefix", PubNubRoutes.PREFIX);
        pubnub.addProperty("channel_control", "control");
        pubnub.addProperty("channel_control_v2", "control_v2");
        pubnub.addProperty("channel_livestream", "livestream");
        pubnub.addProperty("channel_presence", "presence");
        config.add("pubnub", pubnub);

        // ConfigDto.Analytics: the batches of events go to this server (AnalyticsRoutes), by a path that
        // the app resolves against its server's address.
        JsonObject analytics = new JsonObject();
        analytics.addProperty("id", "standin-analytics");
        analytics.addProperty("url", AnalyticsRoutes.PATH.substring(1));
        config.add("analytics", analytics);

        JsonArray navigationJson = new JsonArray();
        for (NavItem item : navigation) {
            navigationJson.add(item.toJson());
        }
        config.add("navigation", navigationJson);
        config.add("home_navigation_item", homeNavigationItem == null ? JsonNull.INSTANCE : homeNavigationItem.toJson());

        JsonObject sections = new JsonObject();
        sections.addProperty("home_upcoming_events_enabled", homeUpcomingEventsEnabled);
        sections.addProperty("home_recent_posts_enabled", homeRecentPostsEnabled);
        sections.addProperty("home_my_groups_enabled", homeMyGroupsEnabled);
        JsonObject homeScreen = new JsonObject();
        homeScreen.add("sections", sections);
        homeScreen.add("navigation_item", homeNavigationItem == null ? JsonNull.INSTANCE : homeNavigationItem.toJson());
        config.add("home_screen_navigation", homeScreen);

        JsonObject walkthrough = new JsonObject();
        walkthrough.addProperty("enabled", walkthroughEnabled);
        walkthrough.addProperty("finish_button_text", walkthroughFinishText);
        walkthrough.addProperty("finish_button_deeplink", walkthroughFinishDeeplink);
        JsonArray steps = new JsonArray();
        for (Step step : walkthroughSteps) {
            steps.add(step.toJson());
        }
        walkthrough.add("walkthrough_steps", steps);
        config.add("walkthrough", walkthrough);

        JsonObject minVersion = new JsonObject();
        minVersion.addProperty("android", minSupportedAndroidVersion);
        minVersion.addProperty("ios", minSupportedIosVersion);
        config.add("min_supported_version", minVersion);

        JsonObject enterprise = new JsonObject();
        enterprise.addProperty("android_install_url", enterpriseInstallUrl);
        enterprise.addProperty("android_install_version", enterpriseInstallVersion);
        config.add("enterprise_distribution", enterprise);

        JsonObject saml = new JsonObject();
        saml.addProperty("enabled", samlEmbedUrl != null);
        saml.addProperty("embed_url", samlEmbedUrl);
        saml.addProperty("button_label", samlButtonLabel);
        config.add("saml", saml);
        if (openIdConnect != null) {
            config.add("openid_connect", openIdConnect.deepCopy());
        }

        config.addProperty("store_url", storeUrl);
        return config;
    }
}
