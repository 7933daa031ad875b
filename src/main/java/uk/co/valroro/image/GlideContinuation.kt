package uk.co.valroro.image

import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestFutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Executors
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object GlideContinuation  {
    /**
     * Suspends until the bitmap is ready. A reported GlideException resumes the caller with that
     * exception.
     */
    suspend fun RequestManager.downloadBitmap(transform: (RequestBuilder<Bitmap>) -> RequestBuilder<Bitmap>): Bitmap = suspendCancellableCoroutine { continuation ->
        val listener = object : RequestListener<Bitmap> {
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                continuation.resume(resource)
                // Returning false lets Glide still deliver the result to the target.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                e?.let { continuation.resumeWithException(it) }
                return false
            }
        }
        // transform may set options on the base bitmap builder. The listener is attached to
        // whatever builder it returns.
        val builder = transform(j())
            .F(listener)
        // Loads at the original size; the future target also serves as the request listener
        val futureTarget = RequestFutureTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        builder.E(futureTarget, futureTarget, builder, Executors.b)

        // Registered after the request starts. It runs only if the coroutine is cancelled.
        continuation.invokeOnCancellation {
            o(futureTarget)
        }
    }
}
