/*
 * Bundles a post id, a video id and a liked flag.
 */
package uk.co.valroro.feature.post.ui.model

data class VideoOpenData(val postId: String, val videoId: String, val liked: Boolean)
