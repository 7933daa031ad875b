/*
 * Gson shape of a poll-vote reply, holding the updated poll, null when absent.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.poll.data.PollDto

class PollVoteResponseDto(
    @SerializedName("poll")
    val poll: PollDto? = null
)
