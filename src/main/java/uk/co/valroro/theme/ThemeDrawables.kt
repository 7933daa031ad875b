/*
 * Builds themed drawables for three colour families: post, wall and top bar. A ThemeDrawables
 * holds a Context, and each family is a Family made lazily from that context plus a ColorFamily of
 * the matching subtype. familyFor maps any ColorFamily to the cached Family of its subtype. Family
 * methods tint library resources or assemble GradientDrawable, LayerDrawable and state-list
 * drawables from the family's detail, background, tint and text colours. They turn dp sizes into
 * pixels with the context's density.
 */
package uk.co.valroro.theme

import uk.co.valroro.lib.resources.R as LibResources
import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import javax.inject.Inject
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.StateListDrawableBuilder
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt.getColoredDrawable

/**
 * Each instance keeps its own lazily built families, so two instances never share Family objects.
 */
class ThemeDrawables(private val context: Context) {

    companion object {

        const val BASE_FLAG = 1
        const val ALT_FLAG = 5

        /** Alpha (of 255) of the outline drawn round an article's placeholder image. */
        const val HOLLOW_ARTICLE_AVATAR_ALPHA = 77
        /**
         * 102.0 rounds to 102, which getWidthDp returns.
         */
        private val WIDTH_DP = 102.0.roundToInt()
        /**
         * 38.25 rounds down to 38, which getHeightDp returns.
         */
        private val HEIGHT_DP = 38.25.roundToInt()

        fun ColorFamily.familyOf(): Family = ThemeDrawables(context).familyFor(this)

        fun getWidthDp() : Int = WIDTH_DP

        fun getHeightDp() : Int = HEIGHT_DP

    }

    /**
     * Holds only a context and a ColorFamily, caches nothing, and builds every drawable anew on
     * each method call.
     */
    class Family(

        private val context: Context,
        private val colorFamily: ColorFamily

    ) {

        fun createLayeredBackground(): Drawable {

            val density = Density(context)

            // background drawables
            val bgFrame: Drawable = context.getColoredDrawable(R.drawable.bg_frame, colorFamily.detailColor)
            val bgDrawable: Drawable = context.getColoredDrawable(R.drawable.bg_fill, colorFamily.backgroundColor)

            // create drawable
            // create drawable layer list for border frame & coloured background
            val margin = with(density) { 6.dp.roundToPx() }
            // Layer 0, the frame, fills the bounds, and layer 1, the fill, is inset 6dp on every
            // side, so the frame shows as a border; at density 2.0 the inset is 12px.
            return LayerDrawable(arrayOf(bgFrame, bgDrawable)).also {
                it.setLayerInset(0, 0, 0, 0, 0)
                it.setLayerInset(1, margin, margin, margin, margin)
            }
        }

        fun createStateListBackground(): Drawable {

            val density = Density(context)

            // background drawables
            val bgDrawableOff = context.getColoredDrawable(
                R.drawable.bg_state_off,
                colorFamily.detailColor
            )
            val bgDrawableOn = context.getColoredDrawable(
                R.drawable.bg_state_on,
                colorFamily.tintColor
            )

            // background disabled - need to make color a little transparent
            val bgDrawableDis = context.getColoredDrawable(
                R.drawable.bg_state_off,
                colorFamily.detailColor.withAlpha(0.3F)
            )

            // create the state drawable
            return StateListDrawableBuilder().run {
                // Pressed shows the on drawable in the tint colour, while normal and disabled
                // share the off shape and differ only in colour.
                normal(bgDrawableOff)
                pressed(bgDrawableOn)
                disabled(bgDrawableDis)
                build()
            }
        }

        fun createCornerBackground() : Drawable {
            val density = Density(context)
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // A 5dp radius in pixels, so density 2.0 gives 10px.
                cornerRadius = density.density * 5
                setColor(ColorUtils.setAlphaComponent(colorFamily.detailColor, getWidthDp()))
            }
        }

        fun createStrokeBackground() : Drawable {
            val density = Density(context)
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = density.density * 5
                // No fill colour is set, so only the outline draws; toInt truncates, so density
                // 1.5 still gives a 1px stroke.
                setStroke((density.density * 1).toInt(), ColorUtils.setAlphaComponent(colorFamily.textColor, getWidthDp()))
            }
        }

        /**
         * padding is in dp and applied to all four sides; at density 3.0 the default 16 becomes
         * 48px.
         */
        fun createInsetBackground(padding: Int = 16): Drawable {
            val density = Density(context)
            // If bg_inset cannot be loaded, getDrawable yields null and the result is a flat
            // detail-colour fill with no inset.
            return ContextCompat.getDrawable(context, R.drawable.bg_inset)
                ?.let { drawable ->
                    drawable.setTint(colorFamily.detailColor)
                    val margin = with(density) { padding.dp.roundToPx() }
                    LayerDrawable(arrayOf(drawable)).also {
                        it.setLayerInset(0, margin, margin, margin, margin)
                    }
                }
            ?: ColorDrawable(colorFamily.detailColor)
        }

        /**
         * The like icon in the detail colour, and in the tint colour while checked.
         */
        fun likeSelector(): Drawable {
            val likeOff = context.getColoredDrawable(LibResources.drawable.ic_like, colorFamily.detailColor)
            val likeOn = context.getColoredDrawable(LibResources.drawable.ic_like, colorFamily.tintColor)
            return StateListDrawableBuilder()
                .checked(likeOn)
                .normal(likeOff)
                .build()
        }

        /**
         * The avatar placeholder: the placeholder icon in the text colour over a circle in the
         * detail colour.
         */
        fun avatarPlaceholder(): LayerDrawable {
            val circle = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(colorFamily.detailColor)
            }
            val icon = context.getColoredDrawable(LibResources.drawable.ic_avatar_placeholder, colorFamily.textColor)
            // The circle is layer 0 and the icon layer 1, so the icon draws on top; both span the
            // full bounds with no inset.
            return LayerDrawable(arrayOf(circle, icon))
        }

        /**
         * Alias that returns a newly built avatar placeholder.
         */
        fun drawable(): Drawable = avatarPlaceholder()

    }

    /**
     * Lets the injector build an instance from the Application, which then serves as the context
     * of every family.
     */
    @Inject
    constructor(application: Application) : this(application as Context)


    // ===================================
    // Families
    // ===================================

    val postFamily: Family by lazy {
        // Built on first access and reused afterwards; lazy's default mode synchronizes that first
        // build across threads.
        createPostFamily(this)
    }

    val wallFamily: Family by lazy {
        createWallFamily(this)
    }

    val topBarFamily: Family by lazy {
        createTopBarFamily(this)
    }


    // ===================================
    // Lookup
    // ===================================

    fun familyFor(family: ColorFamily) : Family {
        // Only the subtype of family chooses the result: the returned Family wraps its own
        // ColorFamily built from this context, not the instance passed in. Having no else branch,
        // this when compiles only while it covers every ColorFamily subtype.
        return when (family) {
            is ColorFamily.Post   -> postFamily
            is ColorFamily.Wall   -> wallFamily
            is ColorFamily.TopBar -> topBarFamily
        }
    }


    // ===================================
    // Builders
    // ===================================

    private fun createPostFamily(drawables: ThemeDrawables): Family {
        // Takes the context from the given instance, which the lazy properties pass as this.
        return Family(
            context = drawables.context,
            colorFamily = ColorFamily.Post(drawables.context)
        )
    }

    private fun createWallFamily(drawables: ThemeDrawables) : Family {
        return Family(
            context = drawables.context,
            colorFamily = ColorFamily.Wall(drawables.context)
        )
    }

    private fun createTopBarFamily(drawables: ThemeDrawables) : Family {
        return Family(
            context = drawables.context,
            colorFamily = ColorFamily.TopBar(drawables.context)
        )
    }

}
