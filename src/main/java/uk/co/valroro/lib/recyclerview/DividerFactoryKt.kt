@file:JvmName("DividerFactoryKt")

package uk.co.valroro.lib.recyclerview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates divider for the view holders of recycler view. Used by
 * [createItemDecoration] and [applyDividerBackground].
 *
 * @return drawable for divider
 */
fun Context.createDividerDrawable(spec: DividerSpecs): Drawable {
    // Spec values are in dp and are converted with this context's density, e.g. 16dp at density
    // 2.0 gives 32px.
    val density = Density(this)
    val px = density.run { spec.resolveDimension().dp.roundToPx() }
    val divider = ShapeDrawable(RectShape())
    // Both intrinsic sizes hold the thickness, so DividerItemDecoration reads the correct one for
    // either orientation.
    divider.intrinsicHeight = px
    divider.intrinsicWidth = px
    spec.color?.let { divider.paint.color = it }
    val startInset = density.run { spec.startInset.dp.roundToPx() }
    val endInset = density.run { spec.endInset.dp.roundToPx() }
    val topInset = density.run { spec.topInset.dp.roundToPx() }
    val bottomInset = density.run { spec.bottomInset.dp.roundToPx() }
    return InsetDrawable(divider, startInset, topInset, endInset, bottomInset)
}

/**
 * Creates divider [RecyclerView.ItemDecoration] for the recycler views elements.
 *
 * @param orientation orientation of the divider
 * @param spec specification for the divider settings
 *
 * @return decoration item
 */
fun Context.createItemDecoration(orientation: Int = DividerItemDecoration.VERTICAL, spec: DividerSpecs.() -> Unit): RecyclerView.ItemDecoration {
    // The caller's lambda runs on a fresh spec, so anything it sets overrides the defaults.
    val specs = DividerSpecs(this, orientation).apply { spec() }
    return DividerItemDecoration(this, orientation).also {
        it.setDrawable(createDividerDrawable(specs))
    }
}

/**
 * Applies bottom divider line that does not affect view holder due to rendering it into
 * the bitmap of the view holder's background.
 *
 * @param orientation orientation of the divider, probably no point in using horizontal, because
 *  it will/may already be covered by divider decoration
 * @param spec specification for the divider settings,
 *
 * @see createItemDecoration
 */
fun RecyclerView.ViewHolder.applyDividerBackground(orientation: Int = DividerItemDecoration.VERTICAL, spec: DividerSpecs.() -> Unit) {
    this.itemView.apply {
        // A view without a size would need a zero-sized bitmap, which Bitmap.createBitmap rejects,
        // so drawing waits for the first layout.
        if (measuredHeight == 0 && (!isLaidOut || isLayoutRequested)) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the background is baked once; assigning the background
                    // below can trigger another layout.
                    removeOnLayoutChangeListener(this)
                    val density = Density(context)
                    val specs = DividerSpecs(context, orientation).apply { spec() }
                    val divider = context.createDividerDrawable(specs)
                    // Thickness in px, matching the drawable's intrinsic height.
                    val dimension = density.run { specs.resolveDimension().dp.roundToPx() }
                    // setup the offscreen bitmap
                    val offScreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val offScreenCanvas = Canvas(offScreenBitmap)
                    // divider
                    val dividerLeft = 0
                    val dividerRight = offScreenBitmap.width
                    // The divider fills the bottom rows, e.g. height 120 with a 2px divider spans
                    // rows 118 to 120.
                    val dividerTop = offScreenBitmap.height - dimension
                    val dividerBottom = offScreenBitmap.height
                    // background
                    background?.apply {
                        // The existing background is painted first so the divider draws over it.
                        setBounds(0, 0, width, height)
                        draw(offScreenCanvas)
                    }
                    // setup the divider as drawable
                    divider.apply {
                        setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                        draw(offScreenCanvas)
                    }
                    // background <- bitmap
                    background = BitmapDrawable(resources, offScreenBitmap)
                }
            })
        } else {
            // Path for a view that already has a size; it performs the same drawing immediately.
            val density = Density(context)
            val specs = DividerSpecs(context, orientation).apply { spec() }
            val divider = context.createDividerDrawable(specs)
            val dimension = density.run { specs.resolveDimension().dp.roundToPx() }
            // setup the offscreen bitmap
            val offScreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val offScreenCanvas = Canvas(offScreenBitmap)
            // divider
            val dividerLeft = 0
            val dividerRight = offScreenBitmap.width
            val dividerTop = offScreenBitmap.height - dimension
            val dividerBottom = offScreenBitmap.height
            // background
            background?.apply {
                // Drawn first so the divider lands on top.
                setBounds(0, 0, width, height)
                draw(offScreenCanvas)
            }
            // setup the divider as drawable
            divider.apply {
                setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                draw(offScreenCanvas)
            }
            // background <- bitmap
            background = BitmapDrawable(resources, offScreenBitmap)
        }
    }
}
