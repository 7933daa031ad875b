/*
 * Glide bitmap transformation that copies the source bitmap onto a new bitmap of the requested
 * size. It then stamps a drawable resource, drawn as a square, in the centre. If the drawable
 * cannot be loaded, the copy is returned without an overlay.
 */
package uk.co.valroro.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class OverlayImageTransformation(private val context: Context, @DrawableRes private val drawableRes: Int) : BitmapTransformation() {

    private companion object {
        const val ID = "uk.co.valroro.image.OverlayImageTransformation"
        val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)
    }

    /**
     * Mixing drawableRes into the key stops results with different overlays from sharing a disk
     * cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(drawableRes.toString().toByteArray(Key.CHARSET))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // The source is drawn unscaled at the top-left, so it is cropped or leaves empty space if
        // its size differs from outWidth by outHeight.
        canvas.drawBitmap(toTransform, 0.0f, 0.0f, null)

        ContextCompat.getDrawable(context, drawableRes)?.let { drawable ->
            val maxSize = Math.max(outWidth / 5, outHeight / 5)
            val bitmapDrawable = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888)
            Canvas(bitmapDrawable).apply {
                drawable.setBounds(0, 0, maxSize, maxSize)
                drawable.draw(this)
            }
            canvas.drawBitmap(bitmapDrawable, (outWidth - maxSize) / 2.0f, (outHeight - maxSize) / 2.0f, null)
        }

        return bitmap
    }
}
