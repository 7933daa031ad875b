/*
 * Gson-mapped result of a mention search, holding the matching users as FriendDto entries plus
 * pagination metadata.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

internal class SearchUsersResponseDto(@SerializedName("users") val users: List<FriendDto>, @SerializedName("meta") val meta: MetaDto)
