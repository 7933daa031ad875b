/*
 * Gson shape of one group as the API sends it, with each property bound to its snake_case JSON
 * key. GroupMapper reads it to build the domain Group. On the way it turns the string fields for
 * membership type, posting permission, role, membership status and layout into domain values.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.image.data.ImageDto

/**
 * The string-coded fields stay nullable here so the mapper can replace a missing value with an
 * empty string before lookup. membershipStatus is the only var, so it alone can be changed after
 * construction.
 */
data class GroupDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("membership_type")
    val membershipType: String?,
    @SerializedName("posting_permission")
    val postingPermission: String?,
    @SerializedName("hottest_filter_enabled")
    val hottestFilterEnabled: Boolean = true,
    @SerializedName("members_count")
    val membersCount: Int = 0,
    @SerializedName("user_role")
    val userRole: String?,
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("layout")
    val layout: String?,
    @SerializedName("image")
    val image: ImageDto? = null,
    @SerializedName("header_image")
    val headerImage: ImageDto? = null,
    @SerializedName("membership_status")
    var membershipStatus: String?,
    @SerializedName("members_viewable")
    val membersViewable: Boolean = true,
    @SerializedName("image_default")
    val imageDefault: Boolean = false,
    @SerializedName("commenting_enabled")
    val commentingEnabled: Boolean = true,
    @SerializedName("liking_enabled")
    val likingEnabled: Boolean = true,
    @SerializedName("sharing_enabled")
    val sharingEnabled: Boolean = true,
    @SerializedName("highlight_admins")
    val highlightAdmins: Boolean = false,
    @SerializedName("highlight_new_members")
    val highlightNewMembers: Boolean = false
)
