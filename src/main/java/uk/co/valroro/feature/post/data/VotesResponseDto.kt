/*
 * Response of getPollVotes: the votes list under JSON key votes.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class VotesResponseDto(@SerializedName("votes") val votes: List<VoteDto>)
