/*
 * Gson wrapper whose post_share_link key holds a ShareLinkDto.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class PostShareLinkResponseDto(@SerializedName("post_share_link") val postShareLink: ShareLinkDto)
