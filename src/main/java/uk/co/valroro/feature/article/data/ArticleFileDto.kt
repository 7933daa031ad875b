/*
 * Gson-mapped file details nested under an asset's file key, with every field optional.
 * ArticleConverter.toArticleFile discards the file when id is null, uses the conversion time for a
 * missing publishedAt and treats missing commentable or likeable as true.
 */
package uk.co.valroro.feature.article.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

internal class ArticleFileDto(@SerializedName("id") val id: Long? = null,
                              @SerializedName("title") val title: String? = null,
                              @SerializedName("summary") val summary: String? = null,
                              @SerializedName("published_at") val publishedAt: DateTime? = null,
                              @SerializedName("public_url") val publicUrl: String? = null,
                              @SerializedName("display_url") val displayUrl: String? = null,
                              @SerializedName("commentable") val commentable: Boolean? = null,
                              @SerializedName("likeable") val likeable: Boolean? = null)
