/*
 * Holds an article asset's access flags, comment and like counts, tags, optional file and required
 * subscription plans.
 */
package uk.co.valroro.feature.article.domain

import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * Omitting requiredPlans gives an empty list.
 */
data class ArticleAsset(
    val id: String,
    val name: String,
    val fileType: String,
    val premiumOnly: Boolean,
    val productName: String?,
    val contentTags: List<String>?,
    val meta: String?,
    val downloadable: Boolean,
    val commentsCount: Int,
    val likesCount: Int,
    val file: ArticleFile?,
    val requiredPlans: List<SubscriptionPlan> = emptyList()
)
