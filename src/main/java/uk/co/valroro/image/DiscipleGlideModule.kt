/*
 * Sets up Glide for the whole app: a fixed-size bitmap pool, an SVG path that reads an InputStream
 * into a String and transcodes it to a Picture, and an OkHttp-backed loader for GlideUrl models.
 * The OkHttp client is taken from GlideOkhttpClientFactory when components are registered, so any
 * client must be set there before Glide first initializes.
 */
package uk.co.valroro.image

import android.content.Context
import android.graphics.Picture
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@Suppress("unused")
@GlideModule
class DiscipleGlideModule : AppGlideModule() {

    private companion object {
        /**
         * 1 shl 20 is 1,048,576, used as the pool's maximum size in bytes.
         */
        const val DEFAULT_POOL_SIZE: Int = 1 shl 20
    }

    override fun isManifestParsingEnabled() = false

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setBitmapPool(LruBitmapPool(DEFAULT_POOL_SIZE.toLong()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = OkHttpUrlLoader.Factory(GlideOkhttpClientFactory.getOrCreateClient())

        val decoder = SvgDecoder()
        val drawableTranscoder = SvgDrawableTranscoder()
        registry
            .register(String::class.java, Picture::class.java, drawableTranscoder)
        registry.append(InputStream::class.java, String::class.java, decoder)

        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
