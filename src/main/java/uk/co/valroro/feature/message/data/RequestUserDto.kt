/*
 * Gson-mapped user attached to a request. The two Booleans default to false when their keys are
 * missing; id, avatar, relationship and display name stay null.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.image.data.ImageDto

class RequestUserDto {
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("verified")
    var verified: Boolean = false
    @SerializedName("avatar")
    var avatar: ImageDto? = null
    @SerializedName("relationship")
    var relationship: String? = null
    @SerializedName("display_name")
    var displayName: String? = null
    @SerializedName("accepts_friends_requests")
    var acceptsFriendsRequests: Boolean = false
}
