/*
 * Gson reads the startup response into these classes. Each @SerializedName binds a snake_case JSON
 * key to a property whose default is null, so a key the body lacks stays null. The nested classes
 * mirror the body's nested objects. The subscription lists can be null themselves and are also
 * typed to hold null elements.
 */
package uk.co.valroro.feature.configuration.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * The body of GET /api/v1/startup. Every field is nullable; StartupMapper supplies the defaults.
 */
class StartupDto(
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("walkthrough_completed")
    val walkthroughCompleted: Boolean? = null,
    @SerializedName("last_walkthrough_step")
    val lastWalkthroughStep: LastWalkthroughStep? = null,
    @SerializedName("unread_post_counts")
    val unreadPostCounts: Map<String, Int>? = null,
    @SerializedName("updates_channel")
    val updatesChannel: String? = null,
    @SerializedName("friend_requests_count")
    val friendRequestsCount: Int? = null,
    @SerializedName("new_activities_total_count")
    val newActivitiesTotalCount: Int? = null,
    @SerializedName("unread_messages_count")
    val unreadMessagesCount: Int? = null,
    @SerializedName("owned_subscriptions")
    val ownedSubscriptions: List<OwnedSubscription?>? = null,
    @SerializedName("owned_web_subscriptions")
    val ownedWebSubscriptions: List<OwnedWebSubscription?>? = null,
) {
    /**
     * Only onboarding_completed is bound from the user object; Gson skips its other keys.
     */
    class User(
        @SerializedName("onboarding_completed")
        val onBoardingCompleted: Boolean? = null,
    )

    /**
     * Wraps the step under walkthrough_step, reusing the shape of ConfigDto.Walkthrough.Step.
     */
    class LastWalkthroughStep(
        @SerializedName("walkthrough_step")
        val walkthroughStep: ConfigDto.Walkthrough.Step? = null,
    )

    /**
     * The start and expiry times come as Joda DateTime values.
     */
    class OwnedSubscription(
        @SerializedName("subscription_name")
        val subscriptionName: String? = null,
        @SerializedName("started_at")
        val startedAt: DateTime? = null,
        @SerializedName("expires_at")
        val expiresAt: DateTime? = null,
    )

    /**
     * The name sits one level deeper, in web_subscription.name, and either timestamp may be
     * absent.
     */
    class OwnedWebSubscription(
        @SerializedName("web_subscription")
        val webSubscription: WebSubscription? = null,
        @SerializedName("cancelled_at")
        val cancelledAt: DateTime? = null,
        @SerializedName("current_period_end")
        val currentPeriodEnd: DateTime? = null,
    ) {
        class WebSubscription(
            @SerializedName("name")
            val name: String? = null,
        )
    }
}
