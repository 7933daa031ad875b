/*
 * Top-level wrapper that delegates to DrawableTransitionOptionsFactory, so that factory's
 * crossFadeEnabled flag applies here too.
 */
package uk.co.valroro.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions

fun createDrawableTransitionOptions(): TransitionOptions<*, Drawable> {
    return DrawableTransitionOptionsFactory.createTransitionOptions()
}
