/*
 * Builds drawable transition options with a default cross-fade, unless the shared crossFadeEnabled
 * flag is off.
 */
package uk.co.valroro.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

object DrawableTransitionOptionsFactory {
    /**
     * Read on every createTransitionOptions call, so a change affects only options created
     * afterwards.
     */
    var crossFadeEnabled = true

    fun createTransitionOptions(): TransitionOptions<*, Drawable> {
        val crossFadeFactory = DrawableCrossFadeFactory.Builder().build()
        val transitionOptions = DrawableTransitionOptions().apply {
            crossFade(crossFadeFactory)
        }
        if (crossFadeEnabled) {
            return transitionOptions
        } else {
            // Replaces the cross-fade set above with no transition; both branches return the same
            // object.
            transitionOptions.dontTransition()
        }

        return transitionOptions
    }
}
