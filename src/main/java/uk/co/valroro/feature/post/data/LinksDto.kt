package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

/**
 * Links associated with a particular entity.
 */
class LinksDto(
    @SerializedName("image")
    val image: ImageLinkDto? = null,
)
