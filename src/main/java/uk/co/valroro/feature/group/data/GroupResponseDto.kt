/*
 * Wraps the group from GroupsApi.getGroup; if it is null, NetworkGetGroup's Maybe completes empty.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName

class GroupResponseDto(
    @SerializedName("group")
    val group: GroupDto? = null
)
