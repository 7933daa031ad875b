/*
 * One poll option; voted and votesCount are changed in place by PollModel.applyVotes.
 */
package uk.co.valroro.widgets.poll.model

data class QuestionModel(val id: Long,
                    val question: String,
                    var voted: Boolean,
                    var votesCount: Int,
                    val isPremium: Boolean)
