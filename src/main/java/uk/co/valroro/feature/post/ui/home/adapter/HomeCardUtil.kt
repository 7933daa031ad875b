/*
 * Shared card styling: a 1dp stroke tinted from the color family's detailColor, and a Glide
 * transformation that center-crops a bitmap and then rounds the chosen corners. Dp sizes become
 * pixels through the context's density.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.card.MaterialCardView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.withAlpha

object HomeCardUtil {

    fun applyStrokeStyle(
        card: MaterialCardView,
        colorFamily: ColorFamily,
    ) {
        card.strokeColor = colorFamily.detailColor.withAlpha(STROKE_ALPHA)
        card.strokeWidth = with(Density(card.context)) { STROKE_WIDTH.dp.roundToPx() }
    }

    fun createCardTransformation(
        context: Context,
        cornerType: RoundedCornersTransformation.CornerType,
    ): MultiTransformation<Bitmap> {
        val density = Density(context)
        // Order matters: cropping first means the rounding lands on the corners of the final
        // visible image.
        return MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(
                with(density) { CORNER_RADIUS.dp.roundToPx() },
                with(density) { 1.dp.roundToPx() },
                cornerType,
            ),
        )
    }

    private const val CORNER_RADIUS = 8
    private const val STROKE_WIDTH = 1
    private const val STROKE_ALPHA = 0.1f
}
