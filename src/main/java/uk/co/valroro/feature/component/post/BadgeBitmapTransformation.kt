/*
 * Composites a lock badge over an image during a Glide load. The source bitmap is drawn unscaled
 * at the origin of a new ARGB_8888 bitmap of the requested size. The tinted badge background is
 * then drawn into the content rectangle and the lock drawable into the badge rectangle, both taken
 * from PremiumRects for that size.
 */
package uk.co.valroro.feature.component.post

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import uk.co.valroro.feature.component.PremiumRects
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.view.ContextExt

internal class BadgeBitmapTransformation(
    context: Context,
    colorFamily: ColorFamily,
    private val lock: Drawable,
) : BitmapTransformation() {

    /**
     * Resolved once, when the transformation is built, tinted with the colour family's tint
     * colour. Each transform call reuses it and only changes its bounds.
     */
    private val badge = with(ContextExt) {
        context.drawable(LibResources.drawable.badge_background, colorFamily.tintColor)
    }

    /**
     * The key comes only from the fixed class-name bytes, so every instance contributes the same
     * bytes to Glide's disk cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, width: Int, height: Int): Bitmap {
        val rects =
            PremiumRects(width, height)
        val contentRect = rects.getContentRect()
        val badgeRect = rects.getBadgeRect()
        // A fresh bitmap rather than toTransform is returned. Drawing order matters: source first,
        // then the background, then the lock on top.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        badge.setBounds(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom)
        badge.draw(canvas)
        lock.setBounds(badgeRect.left, badgeRect.top, badgeRect.right, badgeRect.bottom)
        lock.draw(canvas)
        return bitmap
    }

    private companion object {

        const val CLASS_NAME = "uk.co.valroro.feature.component.post.BadgeBitmapTransformation"

        val idBytes = CLASS_NAME.toByteArray(Key.CHARSET)
    }
}
