/*
 * Maps the context's current configuration orientation to LiveStreamOrientation, treating every
 * value other than landscape, including square or undefined, as portrait.
 */
package uk.co.valroro.feature.livestream.ui

import android.content.Context
import android.content.res.Configuration
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation

object LiveStreamOrientationExt {

    fun Context.currentOrientation() =
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LiveStreamOrientation.LANDSCAPE
        } else {
            LiveStreamOrientation.PORTRAIT
        }

}
