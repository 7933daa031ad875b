/*
 * Gives every RecyclerView overscroll effect, whatever its direction, the POST_TINT colour as it
 * stands when that effect is created.
 */
package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

object ThemeEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {

    override fun createEdgeEffect(view: RecyclerView, direction: Int) = EdgeEffect(view.context).also {
        it.setColor(ThemeColor.POST_TINT.colorInt(view.context))
    }
}
