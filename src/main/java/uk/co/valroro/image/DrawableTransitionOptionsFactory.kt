package uk.co.valroro.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.NoTransition

object DrawableTransitionOptionsFactory {
    /**
     * Read on each call. Options that were already created keep the transition they were given.
     */
    var crossFadeEnabled = true

    fun createTransitionOptions(): TransitionOptions<*, Drawable> {
        val crossFadeFactory = DrawableCrossFadeFactory()
        val transitionOptions = DrawableTransitionOptions().apply {
            a = crossFadeFactory
        }
        if (crossFadeEnabled) {
            return transitionOptions
        } else {
            transitionOptions.a = NoTransition.b
        }

        return transitionOptions
    }
}
