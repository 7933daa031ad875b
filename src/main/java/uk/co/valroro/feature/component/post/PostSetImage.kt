/*
 * Shows a post's image in an ImageView through Glide. It picks the cover image, or else the
 * author's avatar, at a version fitting the view's measured size, plus a themed placeholder and an
 * optional crop-and-lock-badge transformation. setImage waits for a layout pass if the view has no
 * size yet, then asks PremiumIconLoader for the first required plan's icon. All later work happens
 * in that loader's callback. Posts with no image URL, or with any attachment, show the generated
 * placeholder itself. Others load the URL with the placeholder shown while loading and on error.
 */
package uk.co.valroro.feature.component.post

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import uk.co.valroro.feature.component.PremiumIconLoader
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.theme.ThemeDrawables

internal class PostSetImage(
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
    private val post: Post,
) : SetImage {

    /**
     * One loader per instance, built from the colour family. Every setImage call goes through its
     * load callback.
     */
    private val premiumIconLoader =
        PremiumIconLoader(colorFamily)

    /**
     * Bitmap.createBitmap throws if the view's width or height is zero, so each dimension is kept
     * at one pixel or more; a view that has not been laid out yet gets a near-empty bitmap.
     */
    private fun createAttachmentDrawable(imageView: ImageView): BitmapDrawable {
        val context = imageView.context
        val density = Density(context)
        val bitmap =
            Bitmap.createBitmap(
                imageView.width.coerceAtLeast(1),
                imageView.height.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(bitmap)
        val attachment = with(ContextExt) {
            imageView.context.drawable(LibResources.drawable.ic_attachment, colorFamily.textColor)
        }
        // The background keeps the view's raw size, which can be zero even though the bitmap was
        // raised to one pixel.
        val background = this.themeDrawables.familyFor(colorFamily).createStrokeBackground()
        background.setBounds(0, 0, imageView.width, imageView.height)
        background.draw(canvas)
        // The icon is inset 16dp on every side. For example, at density 2 the padding is 32px, so
        // a 200x200 view draws the icon within 32..168 on both axes.
        val padding = with(density) { 16.dp.roundToPx() }
        attachment.setBounds(padding, padding, imageView.width - padding, imageView.height - padding)
        attachment.draw(canvas)
        return BitmapDrawable(imageView.resources, bitmap)
    }

    /**
     * A cover image wins over attachments, so a post with both gets the corner background. A post
     * with neither gets the layered background.
     */
    private fun pickDrawable(imageView: ImageView): Drawable {
        val coverImage = post.getCoverImage()
        val attachment = post.attachments.firstOrNull()
        val themeDrawable = this.themeDrawables.familyFor(colorFamily)
        return when {
            coverImage != null -> themeDrawable.createCornerBackground()
            attachment != null -> createAttachmentDrawable(imageView)
            else -> themeDrawable.createLayeredBackground()
        }
    }

    /**
     * drawable is the lock icon, and null means no badge is drawn. A cover image gets CenterCrop
     * plus 5dp rounded corners, and a post with no cover or attachment gets CenterCrop plus
     * CircleCrop. MultiTransformation applies its steps in order, so the badge is placed on the
     * already-cropped size and then clipped by the corners or the circle.
     */
    private fun createTransformation(
        imageView: ImageView,
        drawable: Drawable?,
    ): Transformation<Bitmap>? {
        val density = Density(imageView.context)
        val coverImage = post.getCoverImage()
        val attachment = post.attachments.firstOrNull()
        return when {
            drawable == null -> when {
                coverImage != null -> MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(with(density) { 5.dp.roundToPx() }),
                )
                // An attachment without a lock gets no transformation, so its placeholder is shown
                // as drawn.
                attachment != null -> null
                else -> MultiTransformation(
                    CenterCrop(),
                    CircleCrop(),
                )
            }
            else -> {
                // Built on each call, resolving a tinted badge drawable from the view's context.
                val badge = BadgeBitmapTransformation(imageView.context, colorFamily, drawable)
                when {
                    coverImage != null -> MultiTransformation(
                        CenterCrop(),
                        badge,
                        RoundedCorners(with(density) { 5.dp.roundToPx() }),
                    )
                    // For attachments the badge is applied alone, with no crop or clipping.
                    attachment != null -> badge
                    else -> MultiTransformation(
                        CenterCrop(),
                        badge,
                        CircleCrop(),
                    )
                }
            }
        }
    }

    /**
     * Loads immediately when the view has a measured height, or is laid out with no pending
     * layout. Otherwise it defers to a one-shot layout listener. The deferred branch repeats the
     * same load steps, so a change to one branch must be made in both.
     */
    override fun setImage(imageView: ImageView) {
        when {
            imageView.measuredHeight != 0 || (imageView.isLaidOut && !imageView.isLayoutRequested) -> {
                // Cover first, then avatar. A missing author or image gives null, which routes to
                // the placeholder-only load.
                val imageUrl = (post.getCoverImage() ?: post.author?.avatar)
                    ?.findVersionFitting(imageView.measuredWidth.toFloat(), imageView.measuredHeight.toFloat())
                    ?.baseUrl
                // Only whether this is null is used, to choose between the placeholder-only load
                // and the URL load.
                val attachmentImageUrl = post.attachments.firstOrNull()
                // The first required plan's icon URL may be null. The callback then builds the
                // request with whatever lock value it receives.
                premiumIconLoader.load(
                    imageView,
                    post.requiredPlans.firstOrNull()?.iconUrl,
                ) { lock ->
                    val transformation = createTransformation(
                        imageView,
                        lock.takeIf { post.hasRequiredPlansFlag },
                    )
                    val placeholder = pickDrawable(imageView)
                    when {
                        // The placeholder drawable itself becomes the model, with the disk cache
                        // disabled for this in-memory drawable. A post with an attachment never
                        // fetches its cover URL.
                        imageUrl == null || attachmentImageUrl != null ->
                            Glide.with(imageView)
                                .`as`(Drawable::class.java)
                                .load(placeholder)
                                .apply(
                                    RequestOptions.diskCacheStrategyOf(
                                        DiskCacheStrategy.NONE,
                                    ),
                                )
                                .run { transformation?.let { optionalTransform(it) } ?: this }
                                .into(imageView)
                        else ->
                            Glide.with(imageView)
                                .`as`(Bitmap::class.java)
                                .placeholder(placeholder)
                                .error(placeholder)
                                .load(imageUrl)
                                .run {
                                    // Bitmaps get the transformation directly.
                                    var requester = transformation?.let { optionalTransform(it) } ?: this
                                    if (transformation != null) {
                                        // Animated WebP results get the same transformation
                                        // wrapped for every frame, so they are cropped and badged
                                        // like static images.
                                        requester = requester.optionalTransform(
                                            WebpDrawable::class.java,
                                            WebpDrawableTransformation(transformation),
                                        )
                                    }
                                    requester
                                }
                                .into(imageView)
                    }
                }
            }
            // Without a size yet, load once the next layout pass has measured the view.
            else -> imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed first so the listener fires only once. Otherwise every later layout
                    // of the view would start another load.
                    view.removeOnLayoutChangeListener(this)
                    // At this point the layout pass has run, so the measured size used to pick the
                    // image version is current.
                    val imageUrl = (post.getCoverImage() ?: post.author?.avatar)
                        ?.findVersionFitting(
                            imageView.measuredWidth.toFloat(),
                            imageView.measuredHeight.toFloat(),
                        )
                        ?.baseUrl
                    val attachmentImageUrl = post.attachments.firstOrNull()
                    premiumIconLoader.load(
                        imageView,
                        post.requiredPlans.firstOrNull()?.iconUrl,
                    ) { lock ->
                        val transformation = createTransformation(
                            imageView,
                            lock.takeIf { post.hasRequiredPlansFlag },
                        )
                        val placeholder = pickDrawable(imageView)
                        when {
                            // Same choice as the immediate branch: placeholder-only when there is
                            // no URL or there is an attachment.
                            imageUrl == null || attachmentImageUrl != null ->
                                Glide.with(imageView)
                                    .`as`(Drawable::class.java)
                                    .load(placeholder)
                                    .apply(
                                        RequestOptions.diskCacheStrategyOf(
                                            DiskCacheStrategy.NONE,
                                        ),
                                    )
                                    .run { transformation?.let { optionalTransform(it) } ?: this }
                                    .into(imageView)
                            else ->
                                Glide.with(imageView)
                                    .`as`(Bitmap::class.java)
                                    .placeholder(placeholder)
                                    .error(placeholder)
                                    .load(imageUrl)
                                    .run {
                                        // As in the immediate branch, the transformation is
                                        // applied to bitmaps here.
                                        var requester = transformation?.let { optionalTransform(it) } ?: this
                                        if (transformation != null) {
                                            // The transformation is also wrapped for animated WebP
                                            // results.
                                            requester = requester.optionalTransform(
                                                WebpDrawable::class.java,
                                                WebpDrawableTransformation(transformation),
                                            )
                                        }
                                        requester
                                    }
                                    .into(imageView)
                        }
                    }
                }
            })
        }
    }
}
