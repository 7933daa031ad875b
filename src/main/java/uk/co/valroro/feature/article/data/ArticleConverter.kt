/*
 * Turns the nullable transfer objects into domain ArticleAsset and ArticleFile values, returning
 * null when a required key is missing and filling fixed defaults elsewhere. Asset conversion nests
 * file conversion and asks GetRequiredSubscription which plans the paywall demands.
 */
package uk.co.valroro.feature.article.data

import javax.inject.Inject
import org.joda.time.DateTime
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.article.domain.ArticleFile
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall

internal class ArticleConverter @Inject constructor(private val getRequiredSubscription: GetRequiredSubscription) {
    fun toArticleAsset(dto: ArticleAssetDto?, paywall: Paywall): ArticleAsset? {
            // Each `?: return null` exits the whole function, and arguments are evaluated in
            // order. So an asset missing id or fileType yields null before getRequiredPlans is
            // called, while a null or id-less file still gives an asset with file = null.
            return if (dto == null) null
            else ArticleAsset(id = dto.id ?: return null,
                    name = dto.name ?: "",
                    fileType = dto.fileType ?: return null,
                    premiumOnly = dto.premiumOnly ?: false,
                    productName = dto.productName,
                    contentTags = dto.contentTags.orEmpty().toList(),
                    meta = dto.meta,
                    downloadable = dto.downloadable ?: false,
                    commentsCount = dto.commentsCount ?: 0,
                    likesCount = dto.likesCount ?: 0,
                    file = toArticleFile(dto.file),
                    requiredPlans = getRequiredSubscription.getRequiredPlans(paywall, dto))
    }

    fun toArticleFile(dto: ArticleFileDto?): ArticleFile? {
            // Only id is required here; a missing publishedAt becomes the moment of conversion.
            return if (dto == null) null
            else ArticleFile(id = dto.id ?: return null,
                    title = dto.title,
                    summary = dto.summary,
                    publishedAt = dto.publishedAt ?: DateTime.now(),
                    publicUrl = dto.publicUrl,
                    displayUrl = dto.displayUrl,
                    commentable = dto.commentable ?: true,
                    likeable = dto.likeable ?: true)
    }
}
