/*
 * Holds an article file's publication time, URLs and whether it accepts comments and likes; among
 * its text and time fields, only publishedAt is non-null.
 */
package uk.co.valroro.feature.article.domain

import org.joda.time.DateTime

data class ArticleFile(val id: Long,
                       val title: String?,
                       val summary: String?,
                       val publishedAt: DateTime,
                       val publicUrl: String?,
                       val displayUrl: String?,
                       val commentable: Boolean,
                       val likeable: Boolean)
