/*
 * Shows a card holding an optional image and a text label from an inflated layout, and keeps both
 * child views in step with three observable properties. Setting badge or text runs both
 * updateImage and updateText. This means visibility and the image's content description always
 * follow the latest values. contentTint recolours the text and tints the image through applyTint.
 * The card's corner radius is recomputed from the measured width on every measure pass.
 */
package uk.co.valroro.lib.design.badge

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView

import kotlin.properties.Delegates

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.R as DesignR

class BadgeView : CardView {

	private val imageLoader: ImageLoader = ImageLoader()

	private var textView: TextView? = null
	private var imageView: ImageView? = null

	@get:ColorInt
	var contentTint by Delegates.observable(Color.WHITE) { _, _, newTint ->
		applyTint(newTint)
	}

	var badge: Image? by Delegates.observable(null) { _, _, newValue ->
		updateImage(newValue)
		updateText(text)
	}

	var text: CharSequence? by Delegates.observable(null) { _, _, newValue ->
		updateText(newValue)
		updateImage(badge)
	}

	internal constructor(
		context: Context,
		attrs: AttributeSet?,
		defStyleAttr: Int
	) : super(context, attrs, defStyleAttr) {
		initView(attrs)
	}

	internal constructor(
		context: Context,
		attrs: AttributeSet?
	) : super(context, attrs) {
		initView(attrs)
	}

	internal constructor(context: Context) : super(context, null) {
		initView(null)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// Corner radius tracks width, e.g. a 200px-wide card gets radius 30.
		radius = 0.15f * measuredWidth
	}

	private fun applyTint(@ColorInt tint: Int) {
		textView?.setTextColor(tint)

		imageView?.apply {
			imageTintMode = PorterDuff.Mode.SRC_IN
			imageTintList = ColorStateList.valueOf(tint)
		}
	}

	private fun updateImage(
		image: Image?
	) {
		// Before initView has found the image view, image updates are skipped.
		val imgGlide = imageView ?: return

		imgGlide.visibility = if (image != null) View.VISIBLE else View.GONE

		imageLoader
			.forView(imgGlide)
			.load {
				this.image = image
				reset()
			}
	}

	private fun updateText(
		text: CharSequence?
	) {
		textView?.let {
			// Null, empty or whitespace-only text hides the label.
			it.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
		}

		textView?.text = text
		imageView?.contentDescription = text
	}

	private fun initView(attrs: AttributeSet?) {
		inflate(context, DesignR.layout.comp_postbadge, this)

		elevation = 0f

		// The child views must be found before contentTint is set below, or its observer would
		// tint nothing.
		imageView = findViewById(DesignR.id.imgIcon)
		textView = findViewById(DesignR.id.txtName)

		context.obtainStyledAttributes(
			attrs,
			DesignR.styleable.BadgeView,
			DesignR.attr.badgeStyle,
			0
		)
			.apply {
				contentTint = getColor(DesignR.styleable.BadgeView_contentTint, Color.WHITE)
				recycle()
			}

		// A resolved tint of white, either from the attribute default or set explicitly, is
		// replaced by theme colours for both the content and the card background.
		if (contentTint == Color.WHITE) {
			contentTint = ThemeColor.POST_BACKGROUND.colorInt(context)
			setCardBackgroundColor(ThemeColor.POST_TINT.colorInt(context))
		}
	}
}
