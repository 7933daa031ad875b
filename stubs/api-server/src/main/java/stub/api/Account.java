// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One account held by the server. Fields are public so a test can change them directly; the
 * store synchronizes on itself when it reads or writes an account.
 */
public final class Account {

    public final long id;
    public String email;
    public String password;
    public String displayName;
    public String role = "user";
    public boolean verified = true;
    public boolean emailConfirmed = true;
    public boolean emailConfirmationRequired = false;
    public boolean onboardingCompleted = true;
    public boolean walkthroughCompleted = true;
    /** The configuration's entry of the walkthrough step last marked seen, or null. */
    public JsonObject lastWalkthroughStep = null;
    public boolean locked = false;
    public boolean disabled = false;
    public Integer agreedPrivacyPolicyVersion = null;
    public Integer agreedTermsConditionsVersion = null;
    public String subscriptionStatus = null;
    public int friendsCount = 0;
    public int followersCount = 0;
    public int followedUsersCount = 0;
    public int postsCount = 0;
    public int friendRequestsCount = 0;
    public int unreadMessagesCount = 0;
    public int newActivitiesTotalCount = 0;
    public String updatesChannel = null;
    /** The processed avatar (ImageDto), or null. */
    public JsonObject avatar = null;
    public final Map<String, Integer> unreadPostCounts = new LinkedHashMap<>();
    public final Map<String, String> customUserValues = new LinkedHashMap<>();

    Account(long id, String email, String password, String displayName) {
        this.id = id;
        this.email = email;
        this.password = password;
        this.displayName = displayName;
        this.updatesChannel = "updates." + id;
    }

    /** The "user" object of AccountResponseDto, with the keys of AccountDto. */
    JsonObject toAccountJson() {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("email", email);
        user.addProperty("display_name", displayName);
        user.add("avatar", avatar == null ? JsonNull.INSTANCE : avatar.deepCopy());
        user.addProperty("relationship", "self");
        user.add("sex", JsonNull.INSTANCE);
        user.addProperty("can_push", true);
        user.add("accessible_walls", new JsonArray());
        user.addProperty("role", role);
        user.addProperty("verified", verified);
        user.addProperty("email_confirmation_required", emailConfirmationRequired);
        user.addProperty("email_confirmed", emailConfirmed);
        user.addProperty("followed", false);
        user.addProperty("followable", false);
        user.addProperty("friends_count", friendsCount);
        user.addProperty("followers_count", followersCount);
        user.addProperty("followed_users_count", followedUsersCount);
        user.addProperty("posts_count", postsCount);
        JsonArray values = new JsonArray();
        for (Map.Entry<String, String> entry : customUserValues.entrySet()) {
            JsonObject value = new JsonObject();
            value.addProperty("field_id", Integer.valueOf(entry.getKey()));
            value.addProperty("value", entry.getValue());
            value.add("url_type", JsonNull.INSTANCE);
            values.add(value);
        }
        user.add("custom_user_values", values);
        user.addProperty("trial_taken", false);
        if (agreedPrivacyPolicyVersion != null && agreedTermsConditionsVersion != null) {
            JsonObject agreed = new JsonObject();
            agreed.addProperty("privacy_policy_version", agreedPrivacyPolicyVersion);
            agreed.addProperty("terms_conditions_version", agreedTermsConditionsVersion);
            user.add("agreed_legal", agreed);
        } else {
            user.add("agreed_legal", JsonNull.INSTANCE);
        }
        user.addProperty("onboarding_completed", onboardingCompleted);
        user.addProperty("subscription_status", subscriptionStatus);
        return user;
    }

    /** The body of GET /api/v1/startup for this account. */
    JsonObject toStartupJson() {
        JsonObject startup = new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("onboarding_completed", onboardingCompleted);
        startup.add("user", user);
        startup.addProperty("walkthrough_completed", walkthroughCompleted);
        if (lastWalkthroughStep == null) {
            startup.add("last_walkthrough_step", JsonNull.INSTANCE);
        } else {
            JsonObject last = new JsonObject();
            last.add("walkthrough_step", lastWalkthroughStep);
            startup.add("last_walkthrough_step", last);
        }
        JsonObject unread = new JsonObject();
        for (Map.Entry<String, Integer> entry : unreadPostCounts.entrySet()) {
            unread.addProperty(entry.getKey(), entry.getValue());
        }
        startup.add("unread_post_counts", unread);
        startup.addProperty("updates_channel", updatesChannel);
        startup.addProperty("friend_requests_count", friendRequestsCount);
        startup.addProperty("new_activities_total_count", newActivitiesTotalCount);
        startup.addProperty("unread_messages_count", unreadMessagesCount);
        startup.add("owned_subscriptions", new JsonArray());
        startup.add("owned_web_subscriptions", new JsonArray());
        return startup;
    }
}
