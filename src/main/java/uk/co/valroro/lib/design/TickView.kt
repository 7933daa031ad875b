package uk.co.valroro.lib.design

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import uk.co.valroro.feature.theme.ThemeColor

/**
 * A view with boolean state. Checking it shows a tick on a coloured background.
 */
public class TickView : MaterialCardView {
    /**
     * The colour used in checked state.
     */
    @get:ColorInt
    public var checkedColor: Int by Delegates.observable(-1) { _, _, color ->
        updateCardColor(
            checkedColor = color,
            uncheckedColor = uncheckedColor
        )
    }

    /**
     * The colour used in unchecked state.
     */
    @get:ColorInt
    public var uncheckedColor: Int by Delegates.observable(-1) { _, _, color ->
        updateCardColor(
            checkedColor = checkedColor,
            uncheckedColor = color
        )
    }

    /** Tint to be applied to tick in checked state. */
    @get:ColorInt
    public var tickColor: Int by Delegates.observable(-1) { _, _, color ->
        // Every assigned colour is applied, opaque white (-1) included.
        tickImage.imageTintList = ColorStateList.valueOf(color)
    }

    private val tickImage: ImageView

    /** Creates a view in the given [Context] */
    public constructor(context: Context) : super(context) {
        inflate(this.context, R.layout.view_tick, this)
        setOnCheckedChangeListener { _, checked -> setTickVisible(checked) }
        // This must come before the tickColor assignment below, because the tickColor observer
        // writes to tickImage.
        tickImage = findViewById(R.id.id_tick_view)

        setTickVisible(false)

        // Each colour setter recolours the card using the other colour's current value, so the
        // background is only final once both have been assigned.
        checkedColor = ThemeColor.POST_TINT.colorInt(this.context)
        uncheckedColor = ThemeColor.TOP_BAR_TEXT.colorInt(this.context)
        tickColor = ThemeColor.POST_BACKGROUND.colorInt(this.context)
    }

    /**
     * Creates a view in the given [Context], and
     * applies the `android:checked` attribute from [attrs].
     * */
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(this.context, R.layout.view_tick, this)
        setOnCheckedChangeListener { _, checked -> setTickVisible(checked) }
        tickImage = findViewById(R.id.id_tick_view)

        setTickVisible(false)

        checkedColor = ThemeColor.POST_TINT.colorInt(this.context)
        uncheckedColor = ThemeColor.TOP_BAR_TEXT.colorInt(this.context)
        tickColor = ThemeColor.POST_BACKGROUND.colorInt(this.context)

        if (attrs != null) applyAttributes(attrs)
    }

    /**
     * Creates a view in the given [Context], and
     * applies the `android:checked` attribute from [attrs].
     * */
    public constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
        super(context, attrs, defStyle) {
        inflate(this.context, R.layout.view_tick, this)
        setOnCheckedChangeListener { _, checked -> setTickVisible(checked) }
        tickImage = findViewById(R.id.id_tick_view)

        setTickVisible(false)

        checkedColor = ThemeColor.POST_TINT.colorInt(this.context)
        uncheckedColor = ThemeColor.TOP_BAR_TEXT.colorInt(this.context)
        tickColor = ThemeColor.POST_BACKGROUND.colorInt(this.context)

        if (attrs != null) applyAttributes(attrs)
    }

    private fun updateCardColor(
        @ColorInt checkedColor: Int,
        @ColorInt uncheckedColor: Int
    ) {
        // Checked state uses the colour as given; unchecked state keeps the RGB of uncheckedColor
        // but replaces its alpha with tickAlpha, so it is drawn at about 15% opacity.
        val backgroundColor = if (isChecked) {
            checkedColor
        } else {
            ColorStateList.valueOf(uncheckedColor)
                .withAlpha(tickAlpha)
                .defaultColor
        }
        setCardBackgroundColor(backgroundColor)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        if (
            attrs.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res/android",
                "checked",
                false
            )
        ) {
            // The view is unchecked here, so toggle() makes it checked, and the checked-change
            // listener then shows the tick and recolours the card.
            toggle()
        } else {
            setTickVisible(false)
        }
    }

    private fun setTickVisible(visible: Boolean) {
        // This reads isChecked, which the listener sees already updated, so the background always
        // matches the new state.
        updateCardColor(checkedColor, uncheckedColor)
        tickImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The radius follows the width only, so the card is a circle only when the measured width
     * equals the height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Make the view circular
        radius = (measuredWidth / 2.0f)
    }

    /**
     * 0.15 * 255 = 38.25, which rounds to 38.
     */
    private companion object {
        // For (15%) background alpha
        private val tickAlpha =
            @Suppress("MagicNumber")
            (0.15 * 255).roundToInt()
    }
}
