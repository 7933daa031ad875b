/*
 * Groups event payloads that ask for a post or a poll to refresh, keyed by post id.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

import uk.co.valroro.feature.account.domain.Friend

class RxEvent{
    data class RefreshPost(val postId: String)
    data class RefreshPoll(val postId: String)
    data class UpdateFriend(val friend: Friend)
}
