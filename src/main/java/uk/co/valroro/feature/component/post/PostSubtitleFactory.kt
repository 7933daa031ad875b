/*
 * Builds the one-line subtitle for a post as a SetText object whose suspend setText writes it into
 * a TextView. The text names the author, the group, or both, and is tinted with the color family's
 * text color. When the post has a cover image or any attachment, the text is preceded by a 16dp
 * rounded avatar image loaded through Glide. If the avatar has no usable URL, the image is a
 * themed placeholder; if the download throws a GlideException, the raw placeholder is used
 * instead. In that branch the view is written only inside a Main dispatcher context, after the
 * download has finished.
 */
package uk.co.valroro.feature.component.post

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.image.GlideContinuation.downloadBitmap
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

class PostSubtitleFactory(
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily
) {
    private companion object {
        /**
         * With both names present, the author is bold and is followed by " separator group". With
         * only one name, that name is appended without bold. With neither name, the builder is
         * empty. For example, author "Ann" and group "Rovers" give "Ann <separator> Rovers" with
         * only "Ann" in bold.
         */
        fun preparePrimarySubtitle(context: Context, post: Post): SpannableStringBuilder {
            val authorName = post.author?.displayName
            val groupName = post.group?.name
            val wallText = context.getString(LibResources.string.post_subtitle_group_separator)

            return SpannableStringBuilder().apply {
                if (authorName != null && groupName != null) {
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val boldStart = length
                    append(authorName)
                    // The span covers exactly the characters of the author name appended just
                    // before.
                    setSpan(boldSpan, boldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" $wallText ")
                    append(groupName)
                } else if (authorName != null) {
                    append(authorName)
                } else if (groupName != null) {
                    append(groupName)
                }
            }
        }

        /**
         * Side length in dp of the square avatar. It is also the size used to pick an avatar
         * version.
         */
        const val IMAGE_SIZE_DP = 16
        const val CORNER_RADIUS_DP = 8
    }

    /**
     * The primarySubtitle parameter lets a caller replace the default text builder. Which branch
     * is used is decided here, once, and captured in the returned object.
     */
    fun create(post: Post, primarySubtitle: (Context, Post) -> SpannableStringBuilder = ::preparePrimarySubtitle): SetText {
        val image = post.getCoverImage()
        val authorImage = post.author?.avatar
        val firstAttachment = post.attachments.firstOrNull()

        // The text-only branch is used only when the post has neither a cover image nor an
        // attachment. In that case the author's avatar is ignored even if it exists.
        return if (image == null && firstAttachment == null) {
            object : SetText {
                override suspend fun setText(view: TextView) {
                    view.ellipsize = TextUtils.TruncateAt.END
                    view.maxLines = 1
                    val prefix = SpannableStringBuilder().apply {
                        val colorSpan = ForegroundColorSpan(colorFamily.textColor)
                        val colorStart = length
                        append(primarySubtitle(view.context, post))
                        setSpan(colorSpan, colorStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    view.text = prefix
                }
            }
        } else {
            object : SetText {
                // Prepare the image span
                override suspend fun setText(view: TextView) {
                    val density = Density(view.context)
                    val uiImageSize = IMAGE_SIZE_DP.toFloat()
                    // Converts dp to pixels. For example, density 2.0 gives 32, which is used as
                    // both width and height when choosing an avatar version.
                    val versionSize = density.density * uiImageSize
                    val url = authorImage?.findVersionFitting(versionSize, versionSize)?.baseUrl

                    // The cast requires the theme drawable to be a LayerDrawable, because layer
                    // index 1 is inset below.
                    val placeholderDrawable = themeDrawables.familyFor(colorFamily).drawable() as LayerDrawable
                    // 1dp rounded to pixels, used as the inset on all four sides of layer 1.
                    val halfStrokeWeight = with(density) { 1f.dp.roundToPx() }
                    placeholderDrawable.setLayerInset(1, halfStrokeWeight, halfStrokeWeight, halfStrokeWeight, halfStrokeWeight)
                    val imageSpan = try {
                        val downloadedBitmap = Glide.with(view.context).downloadBitmap {
                            // With a missing or blank URL, the placeholder itself goes through
                            // Glide with no disk caching. It is sized to 16dp and cropped with 8dp
                            // corners, so it matches a downloaded avatar.
                            if (url.isNullOrBlank()) {
                                it
                                    .load(placeholderDrawable)
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                    .override(with(density) { uiImageSize.dp.roundToPx() }, with(density) { uiImageSize.dp.roundToPx() })
                                    .transform(
                                        MultiTransformation(
                                            CenterCrop(),
                                            RoundedCorners(with(density) { CORNER_RADIUS_DP.toFloat().dp.roundToPx() })
                                        )
                                    )
                            } else {
                                // The non-null assertion holds because isNullOrBlank was false.
                                // The size and transform are the same as in the placeholder
                                // branch.
                                it.load(url!!)
                                    .placeholder(placeholderDrawable)
                                    .override(with(density) { uiImageSize.dp.roundToPx() }, with(density) { uiImageSize.dp.roundToPx() })
                                    .transform(
                                        MultiTransformation(
                                            CenterCrop(),
                                            RoundedCorners(with(density) { CORNER_RADIUS_DP.toFloat().dp.roundToPx() })
                                        )
                                    )
                            }
                        }
                        // ALIGN_CENTER centres the image vertically against the line's text.
                        ImageSpan(view.context, downloadedBitmap, ImageSpan.ALIGN_CENTER)
                    } catch (e: GlideException) {
                        // We failed to download the image, go with the placeholder instead
                        val sizeInPx = with(density) { uiImageSize.dp.roundToPx() }
                        // An ImageSpan built from a drawable takes its size from the drawable's
                        // bounds, so the bounds are set to the same 16dp square in pixels.
                        placeholderDrawable.mutate().setBounds(0, 0, sizeInPx, sizeInPx)
                        ImageSpan(placeholderDrawable, ImageSpan.ALIGN_CENTER)
                    }

                    // Text and layout properties are set on the Main dispatcher, after the
                    // suspending download above.
                    withContext(Dispatchers.Main) {
                        view.ellipsize = TextUtils.TruncateAt.END
                        view.maxLines = 1

                        view.text = SpannableStringBuilder().apply {
                            // We need it to be anything, any char will get replaced with ImageSpan
                            val imageStart = length
                            append(" ")
                            // The image span covers only the single space at index 0.
                            setSpan(imageSpan, imageStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                            // Gap between the image and the subtitle text
                            append(" ")
                            val colorSpan = ForegroundColorSpan(colorFamily.textColor)
                            val colorStart = length
                            // The subtitle starts at index 2, after the image character and the
                            // gap, and the color span covers only the subtitle.
                            append(primarySubtitle(view.context, post))
                            setSpan(colorSpan, colorStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
    }
}
