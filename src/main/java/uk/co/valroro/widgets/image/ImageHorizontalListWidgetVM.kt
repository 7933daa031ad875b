/*
 * Holds the media of one post or comment and turns it into the page list the image widget shows.
 * setMedia, also reached through setPost and setComment, replaces the stored items and link and
 * then publishes a fresh ImageHorizontalListUiData on liveData. buildUiData maps each stored item
 * to a MediaWidgetVM. itemCount and selectItem read the stored items, and selectItem hands the
 * stored link and the full list to selectionListener.
 */
package uk.co.valroro.widgets.image

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.feature.comment.domain.CommentV2
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.post.domain.ImageLink
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.PostMediaType
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.widgets.media.MediaData
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidgetVM

class ImageHorizontalListWidgetVM(
    private val context: Context,
    var selectionListener: ImageHorizontalListSelectionListener?
) {

    /**
     * Values are published by assigning value, so setMedia and updateUiData must be called on the
     * main thread.
     */
    private val uiData: MutableLiveData<ImageHorizontalListUiData> =
        MutableLiveData()

    val liveData: LiveData<ImageHorizontalListUiData>
        get() = uiData

    /**
     * Source media as last given to setMedia; its size drives itemCount and the singleMode flag.
     */
    private val items: MutableList<PostMedia> = mutableListOf()
    private var selectedLink = ImageLink()

    /**
     * Each item yields at most one page. A Gif with no gif image, or a Gif or Image for which no
     * version is found, gives null and is dropped, so the page list can be shorter than items.
     * Videos always produce a page from their own url and size.
     */
    fun buildUiData(vertical: Boolean): ImageHorizontalListUiData =
        ImageHorizontalListUiData(
            buildList {
                // singleMode counts source items, not pages: a single image gives true, while an
                // image plus a video gives false on both pages.
                items.forEach {
                    when (it) {
                        is PostMedia.Gif -> {
                            // Gif and Image both ask ImageExt.findVersionForWidth for a version at
                            // 1024f and use its baseUrl, width and height.
                            val media: ImageVersion? = it.gif?.let { image ->
                                ImageExt.findVersionForWidth(image, context, 1024f)
                            }
                            media?.let { media ->
                                MediaData(
                                    url = media.baseUrl,
                                    blur = false,
                                    mediaType = PostMediaType.GIF,
                                    height = media.height,
                                    width = media.width,
                                    singleMode = items.size == 1
                                )
                            }
                        }
                        is PostMedia.Image -> {
                            val media: ImageVersion? = ImageExt.findVersionForWidth(
                                it.image,
                                context,
                                1024f
                            )

                            media?.let { media ->
                                MediaData(
                                    url = media.baseUrl,
                                    blur = false,
                                    mediaType = PostMediaType.IMAGE,
                                    height = media.height,
                                    width = media.width,
                                    singleMode = items.size == 1
                                )
                            }
                        }
                        is PostMedia.Video -> {
                            MediaData(
                                url = it.url,
                                blur = false,
                                mediaType = PostMediaType.VIDEO,
                                height = it.height,
                                width = it.width,
                                singleMode = items.size == 1
                            )
                        }
                    }?.let { data -> MediaWidgetVM(data) }?.let { vm -> add(vm) }
                }
            }
        )

    val itemCount: Int
        get() = items.size

    /**
     * Positions at or past the item count are ignored, e.g. with 3 items position 3 does nothing.
     */
    fun selectItem(position: Int) {
        if (position < items.size)
            selectionListener?.onImageSelected(selectedLink, items, position)
    }

    /**
     * The list is replaced in place, and the link is kept for later selectItem calls.
     */
    fun setMedia(media: List<PostMedia>, vertical: Boolean, link: ImageLink) {
        items.clear()
        items.addAll(media)
        selectedLink = link
        uiData.value = buildUiData(vertical)
    }

    fun setComment(comment: CommentV2) {
        // Keeps only the PostMedia entries of the comment and uses a default ImageLink.
        setMedia(comment.media.filterIsInstance<PostMedia>(), false, ImageLink())
    }

    fun setPost(post: WallPost) {
        setMedia(post.media, false, post.imageLink)
    }

    /**
     * Assigns only when the new data is unequal to the current value, so equal data triggers no
     * observer callback.
     */
    fun updateUiData(data: ImageHorizontalListUiData) {
        if (uiData.value != data) {
            uiData.value = data
        }
    }

    /**
     * Rebuilds from the items already stored by setMedia and publishes the result only if it
     * differs.
     */
    fun updateFromPost(post: WallPost) {
        updateUiData(buildUiData(false))
    }
}
