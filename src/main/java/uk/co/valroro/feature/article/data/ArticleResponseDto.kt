/*
 * Envelope returned by getArticleAsset, wrapping the asset under its asset key.
 */
package uk.co.valroro.feature.article.data

import com.google.gson.annotations.SerializedName

internal class ArticleResponseDto(@SerializedName("asset") val asset: ArticleAssetDto? = null)
