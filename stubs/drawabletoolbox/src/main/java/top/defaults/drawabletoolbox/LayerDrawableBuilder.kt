// Stand-in for drawabletoolbox's LayerDrawableBuilder (see DrawableBuilder): layers drawn in the
// order added, each with the insets set after it was added.
package top.defaults.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class LayerDrawableBuilder {
    private class Layer(val drawable: Drawable) {
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
    }

    private val layers = mutableListOf<Layer>()

    fun add(drawable: Drawable) = apply { layers.add(Layer(drawable)) }
    fun inset(inset: Int) = apply { layers.last().apply { left = inset; top = inset; right = inset; bottom = inset } }
    fun insetLeft(inset: Int) = apply { layers.last().left = inset }
    fun insetTop(inset: Int) = apply { layers.last().top = inset }
    fun insetRight(inset: Int) = apply { layers.last().right = inset }
    fun insetBottom(inset: Int) = apply { layers.last().bottom = inset }

    fun build(): LayerDrawable {
        val drawable = LayerDrawable(layers.map { it.drawable }.toTypedArray())
        layers.forEachIndexed { index, layer ->
            drawable.setLayerInset(index, layer.left, layer.top, layer.right, layer.bottom)
        }
        return drawable
    }
}
