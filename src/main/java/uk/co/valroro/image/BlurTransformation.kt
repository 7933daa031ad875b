/*
 * Glide bitmap transformation that blurs a mutable ARGB_8888 copy of the decoded bitmap with
 * RenderScript's intrinsic blur. Instances compare and hash by id alone, which is how Glide tells
 * transformations apart in its memory cache.
 */
package uk.co.valroro.image

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(
    private val context: Context,
    private val id: String = ""
) : BitmapTransformation() {
    /**
     * Writes nothing into the digest, so this transformation adds no bytes to Glide's disk cache
     * key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // needed for Glide
    }

    override fun transform(
        pool: BitmapPool,
        bitmap: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The source bitmap is left untouched; the blur is written into this copy, which keeps the
        // source's size since outWidth and outHeight are not read.
        val blurBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(
            rs,
            blurBitmap,
            Allocation.MipmapControl.MIPMAP_FULL,
            Allocation.USAGE_SHARED
        )
        val output = Allocation.createTyped(rs, input.type)
        val script: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(
            rs, Element.U8_4(rs)
        )
        script.setInput(input)
        // Blur radius in pixels; the intrinsic accepts values up to 25.
        script.setRadius(5f)
        script.forEach(output)
        output.copyTo(blurBitmap)
        // A new RenderScript context is created and destroyed on every transform call.
        rs.destroy()
        return blurBitmap
    }

    /**
     * Two instances with the same id are equal, so with the default id all instances match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BlurTransformation

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
