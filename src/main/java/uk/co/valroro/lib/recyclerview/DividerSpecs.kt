package uk.co.valroro.lib.recyclerview

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import uk.co.valroro.lib.color.withAlpha

/**
 * Specification for the divider drawn between elements of recycler view.
 *
 * @property context context needed for resolving colors
 * @property orientation orientation of the divider
 */
class DividerSpecs internal constructor(
    private val context: Context,
    private val orientation: Int
) {
    /** dimension in dpi */
    @Dimension
    var dimension: Int? = null

    /** start inset */
    @Dimension
    var startInset: Int = 0

    /** end inset */
    @Dimension
    var endInset: Int = 0

    /** top inset */
    @Dimension
    var topInset: Int = 0

    /** bottom inset */
    @Dimension
    var bottomInset: Int = 0

    /** color */
    @ColorInt
    var color: Int? = null

    /**
     * Set optional explicit dimension of the divider. Will set transparent color by the default.
     *
     * @param dimension dimension in dpi
     *
     * @return specification
     */
    fun withDimension(@Dimension dimension: Int) = apply {
        // Transparent by default so an explicit dimension acts as spacing; set a color afterwards
        // to make it visible.
        this.dimension = dimension
        this.color = ContextCompat.getColor(context, android.R.color.transparent)
    }

    /**
     * Resolve the dimension of the divider. If not set explicitly by [withDimension]
     * default 1 is returned.
     *
     * @return dimension of the divider in dpi
     */
    fun resolveDimension() = dimension ?: 1

    /**
     * Applies default insets depending on orientation passed.
     *
     * @return specification
     */
    fun applyDefaultInsets() = apply {
        // Each orientation gets 16dp insets on the two sides along the divider; any other value
        // leaves all insets at 0.
        when (orientation) {
            DividerItemDecoration.HORIZONTAL -> {
                startInset = 16
                endInset = 16
            }
            DividerItemDecoration.VERTICAL -> {
                topInset = 16
                bottomInset = 16
            }
        }
    }

    /**
     * Sets translucent color for the divider.
     *
     * @param color normal not-translucent color
     *
     * @return specification.
     */
    fun withTranslucentColor(@ColorInt color: Int) = apply {
        // Replaces any earlier color, including the transparent one from withDimension, keeping
        // 15% opacity.
        this.color = color.withAlpha(alpha = 0.15f)
    }
}
