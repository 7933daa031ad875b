/*
 * Gson-mapped wire shape of a poll; every field is nullable with a null default, so missing JSON
 * keys become nulls for PollMapper to replace or reject.
 */
package uk.co.valroro.feature.poll.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class PollDto(

	@SerializedName("id")
	val id: String? = null,

	@SerializedName("ends_at")
	val endsAt: DateTime? = null,

	@SerializedName("results_hidden_until_finished")
	val resultsHiddenUntilFinished: Boolean? = null,

	@SerializedName("results_hidden_until_voted")
	val resultsHiddenUntilVoted: Boolean? = null,

	@SerializedName("questions")
	val questions: List<QuestionDto>? = null
)
