/*
 * Builds a clickable, focusable sash from its layout. Its drawable background is tinted with the
 * colour family's tintColor, and the primary icon is tinted with the family's backgroundColor. A
 * foreground is resolved from the theme's selectable-item attribute. Every constructor routes to
 * setUpView, which reads the colour family from the given attributes.
 */
package uk.co.valroro.lib.design.badge

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.R as DesignR
import uk.co.valroro.lib.resources.R as LibResources

class PremiumSashView : ConstraintLayout {
	constructor(context: Context) : super(context) {
		setUpView(null)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		setUpView(attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
			super(context, attrs, defStyleAttr) {
		setUpView(attrs)
	}

	private fun setUpView(attrs: AttributeSet?) {
		val colorFamily = ColorFamily.fromAttributes(context, attrs)

		background = ContextCompat.getDrawable(context, LibResources.drawable.bg_premium_sash)
		backgroundTintList = ColorStateList.valueOf(colorFamily.tintColor)

		isClickable = true
		isFocusable = true

		inflate(context, DesignR.layout.comp_premium_sash, this)

		// The icon can only be found after inflate has added the layout's views to this one.
		val primaryIcon = findViewById<ImageView>(DesignR.id.premiumSashPrimaryIcon)
		primaryIcon.imageTintList = ColorStateList.valueOf(colorFamily.backgroundColor)

		// foreground drawable resolved from a theme attribute
		val selectableBackgroundValue = TypedValue()
		context.theme.resolveAttribute(
			LibResources.attr.selectableItemBackground,
			selectableBackgroundValue,
			true
		)
		val selectableBackground = selectableBackgroundValue.resourceId
		// The foreground is replaced only when the resolved resource yields a drawable.
		ContextCompat.getDrawable(context, selectableBackground)?.let {
			foreground = it
		}
	}
}
