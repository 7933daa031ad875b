/*
 * Contract for creating a conversation from user ids, yielding its id as a Maybe.
 */
package uk.co.valroro.feature.member.domain

import io.reactivex.Maybe

interface CreateConversation {
    fun createConversation(userIds: List<Long>): Maybe<Long>
}
