/*
 * Suspends a coroutine until Glide finishes loading a bitmap. Glide's listener callbacks resume
 * the continuation, and the request is cleared if the coroutine is cancelled.
 */
package uk.co.valroro.image

import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object GlideContinuation  {
    /**
     * The caller's transform receives the asBitmap() builder and must return the builder to load.
     * Because listener() is used rather than addListener(), it replaces any listener the transform
     * added.
     */
    suspend fun RequestManager.downloadBitmap(transform: (RequestBuilder<Bitmap>) -> RequestBuilder<Bitmap>): Bitmap = suspendCancellableCoroutine { continuation ->
        val listener = object : RequestListener<Bitmap> {
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                continuation.resume(resource)
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                e?.let { continuation.resumeWithException(it) }
                return false
            }
        }
        val builder = transform(asBitmap())
            .listener(listener)
        // Loads at the original size; the future target also serves as the request listener
        val futureTarget = builder.submit()

        // Cancelling the coroutine clears the submitted target, which stops the load that is still
        // in flight.
        continuation.invokeOnCancellation {
            clear(futureTarget)
        }
    }
}
