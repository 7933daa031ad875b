/*
 * Lists the five states in which a poll can be displayed.
 */
package uk.co.valroro.feature.post.domain

import uk.co.valroro.lib.gson.ExcludeFromGson

@ExcludeFromGson
internal enum class PollDisplayState {
  VOTE_FOR,

  VOTED_RESULTS,

  CANT_SEE_RESULTS_UNTIL_VOTE,

  FINISHED,

  VOTED_NO_RESULTS
}
