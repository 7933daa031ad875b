package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * Contains `results` returned by the `/api/v2/member_search` endpoint.
 */
class SearchMembersResponseDto(
    @SerializedName("results")
    val results: List<SearchMemberDto> = emptyList(),
    @SerializedName("meta")
    val meta: MetaDto,
    @SerializedName("search_description")
    val searchDescription: String
)
