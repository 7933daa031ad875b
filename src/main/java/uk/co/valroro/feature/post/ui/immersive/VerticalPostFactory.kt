/*
 * Turns a Post into the ordered list of VerticalPost elements that the immersive adapter shows. A
 * header always comes first, and if the post requires any plan the list stops there. Otherwise at
 * most one kind of body follows, chosen in priority order: a web element for an action-button
 * link, up to three extra images when there are images and no videos, or the first video. Each
 * image added is first preloaded into Glide's disk cache at a size chosen from the screen height.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.app.Application
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import javax.inject.Inject
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.view.WindowExt

class VerticalPostFactory @Inject constructor(
    private val application: Application) {

    private fun createHeader(post: Post, isAllowed: Boolean): PostElementHeader {
        val hasVideos = post.hasVideos()
        // A post with videos but no image uses its first video converted with toImage; a post with
        // two images and a video still uses the first image.
        val mainImage = (if (hasVideos && post.getFirstImage() == null)
            post.getFirstVideo()?.toImage() else post.getFirstImage())
        val header = post.content?.toString()
        return PostElementHeader(post.id, header, mainImage, hasVideos, isAllowed)
    }

    private fun preloadImage(image: Image) {
        val screenHeight = WindowExt.getScreenSize(application).y.toFloat()
        // If no version is found, or it has no baseUrl, the preload is skipped without error.
        ImageExt.findVersionForWidth(image, application, screenHeight)?.let { version ->
            version.baseUrl?.let {
                Glide.with(application).load(it)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .preload(version.width, version.height)
            }
        }
    }

    fun createPostElements(post: Post): List<VerticalPost> {
        // An empty requiredPlans list means the post is free; any entry blocks everything after
        // the header.
        val isAllowed = post.requiredPlans.isEmpty()
        val list = mutableListOf<VerticalPost>()

        fun maybeAdd(element: VerticalPost) {
            list.add(element)
        }

        maybeAdd(createHeader(post, isAllowed))

        if (!isAllowed) {
            return list
        }

        when {
            // A when block runs only its first true branch, so an action-button link takes
            // priority over images and videos.
            post.hasActionButtonLink() ->
                maybeAdd(
                    PostElementWeb(
                        postId = post.id,
                        link = post.actionButton?.url,
                        groupKey = post.group?.id,
                        canShare = !(post.actionButton?.secret ?: false),
                        sponsored = post.sponsored,
                        actionButtonSecret = post.actionButton?.secret ?: false
                    ))
            post.hasImages() && !post.hasVideos() -> {
                // Index 0 is skipped and the bound is capped at 4: five images give indexes 1 to
                // 3, three give 1 to 2, and one image adds none.
                for (i in (1 until if (post.images.size > 4) 4 else post.images.size)) {
                    val image = post.images[i]
                    preloadImage(image)
                    val element = PostElementImage(post.id, image)
                    list.add(element)
                }
            }
            // This branch also handles posts that have both images and videos, and it adds only
            // the first video.
            post.hasVideos() ->
                post.getFirstVideo()?.let {
                    maybeAdd(PostElementVideo(post.id, it))
                }
        }

        return list
    }
}
