/*
 * One-sided Glide request listeners that pass only failures or only successes to a lambda. They
 * use addListener, so listeners already on the builder are kept.
 */
package uk.co.valroro.image

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun <TranscodeType> RequestBuilder<TranscodeType>.addActionListener(
    action: (GlideException?, Any?, Target<TranscodeType>, Boolean) -> Unit
): RequestBuilder<TranscodeType> = addListener(object : RequestListener<TranscodeType> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<TranscodeType>,
        isFirstResource: Boolean
    ): Boolean {
        action(e, model, target, isFirstResource)
        // Returning false leaves the event unconsumed, so Glide still runs the target's own
        // failure handling.
        return false
    }

    override fun onResourceReady(
        resource: TranscodeType & Any, model: Any, target: Target<TranscodeType>, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false
})

fun <TranscodeType> RequestBuilder<TranscodeType>.addReadyListener(
    action: (TranscodeType, Any, Target<TranscodeType>, DataSource, Boolean) -> Unit
): RequestBuilder<TranscodeType> = addListener(object : RequestListener<TranscodeType> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<TranscodeType>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: TranscodeType & Any,
        model: Any,
        target: Target<TranscodeType>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        action(resource, model, target, dataSource, isFirstResource)
        // As with the failure listener, returning false lets the target still receive and show the
        // resource.
        return false
    }
})
