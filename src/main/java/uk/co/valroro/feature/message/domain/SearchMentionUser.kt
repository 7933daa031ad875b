/*
 * Contract for finding users who can be mentioned, by display name and optionally within a post,
 * emitting the matches once.
 */
package uk.co.valroro.feature.message.domain

import io.reactivex.Single

import uk.co.valroro.feature.account.domain.Friend

interface SearchMentionUser {

    data class Params(
        val displayName: String,
        val postId: String? = null
    )

    fun search(params: SearchMentionUser.Params): Single<List<Friend>>
}
