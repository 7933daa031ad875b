package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

/**
 * Represents a subscription plan containing details like name, description, and associated Android subscriptions.
 */
data class SubscriptionPlanDto(
    @SerializedName("android_subscriptions")
    val androidSubscriptions: List<AndroidSubscription>? = null,
    @SerializedName("cta")
    val cta: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("icon_url")
    val iconUrl: IconUrl? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("title")
    val title: String? = null
) {
    /**
     * Represents an Android subscription identified by a package name and subscription ID.
     */
    data class AndroidSubscription(
        @SerializedName("package_name")
        val packageName: String? = null,
        @SerializedName("subscription_id")
        val subscriptionId: String? = null
    )

    /**
     * Represents a URL to an icon.
     */
    data class IconUrl(
        @SerializedName("original")
        val original: String? = null
    )
}
