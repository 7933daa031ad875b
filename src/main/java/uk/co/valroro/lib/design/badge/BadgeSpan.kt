/*
 * Replaces a text range with a badge painted on the canvas: a rounded filled background, then an
 * optional picture icon scaled to iconHeight, then the range's text in bold. getSize and
 * drawBackground both take their width from measureWidth with the bold textPaint, so the space
 * reserved in layout matches the painted background. draw calls drawBackground first, and its
 * returned rectangle positions both the icon and the text. drawIcon returns a shift and the icon
 * width, which then push the text to the right.
 */
package uk.co.valroro.lib.design.badge

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ReplacementSpan

import androidx.annotation.RestrictTo

class BadgeSpan(
	private val iconHeight: Float,
	private val textSize: Float,
	private val backgroundColor: Int,
	private val padding: Float,
	private val textColor: Int,
	@get:RestrictTo val icon: Picture? = null
) : ReplacementSpan() {

	/**
	 * Shared by measureWidth and drawText, so measured and drawn text widths come from the same
	 * bold paint.
	 */
	private val textPaint: TextPaint = TextPaint()
		.apply {
			textSize = this@BadgeSpan.textSize
			typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
			color = textColor
		}

	private val backgroundPaint: Paint = Paint()
		.apply {
			textSize = this@BadgeSpan.textSize
			color = this@BadgeSpan.backgroundColor
		}

	private fun drawBackground(
		text: CharSequence,
		start: Int,
		end: Int,
		x: Float,
		bottom: Int,
		canvas: Canvas
	): RectF {
		val textWidth = measureWidth(textPaint, text, start, end)
		// Height is the text size plus padding above and below, e.g. textSize 12 and padding 4
		// give 20, and the corner radius is a quarter of that, 5.
		val size = textSize + 2 * padding
		val top = bottom.toFloat() - size
		val right = x + textWidth

		val backgroundRect = RectF(x, top, right, bottom.toFloat())
		canvas.drawRoundRect(
			backgroundRect,
			(size / 4),
			(size / 4),
			backgroundPaint
		)
		return backgroundRect
	}

	private fun drawIcon(
		picture: Picture,
		backgroundRect: RectF,
		x: Float,
		canvas: Canvas
	): Pair<Int, Float> {
		// Keeps the picture's aspect ratio, e.g. a 100x50 picture with iconHeight 20 gets width
		// 40, and the icon sits padding above the background's bottom.
		val iconWidth = iconHeight / picture.height * picture.width
		val left = x + padding
		val iconRect =
			RectF(
				left,
				backgroundRect.bottom.toFloat() - padding - iconHeight,
				left + iconWidth,
				(backgroundRect.bottom.toFloat() - padding)
			)
		val icr = Rect()
		// drawPicture is given an integer Rect here, and roundOut grows the float bounds outward
		// so the icon is not clipped.
		iconRect.roundOut(icr)
		canvas.drawPicture(picture, icr)
		val shift = padding.toInt()
		return Pair(shift, iconWidth)
	}

	private fun drawText(
		text: CharSequence,
		start: Int,
		end: Int,
		backgroundRect: RectF,
		canvas: Canvas,
		x: Float,
		iconWidth: Float,
		shift: Int
	) {
		if (text.subSequence(start, end).toString().isBlank()) return // Do not try to draw blank text

		val fontMetrics = Paint.FontMetrics()
		textPaint.getFontMetrics(fontMetrics)
		val textHeight = fontMetrics.bottom - fontMetrics.top
		// The baseline is raised from the background bottom by the gap between background height
		// and font height, e.g. height 20 and font height 14 put it 6 above the bottom.
		val textBottom =
			(backgroundRect.bottom.toFloat() - (backgroundRect.height().toFloat() - textHeight))

		// With an icon, the text starts after padding, the icon width and the padding-sized shift;
		// without one, only after padding.
		val textX = x + padding + iconWidth + shift

		canvas.drawText(
			text,
			start,
			end,
			textX,
			textBottom,
			textPaint
		)
	}

	private fun measureWidth(
		paint: Paint,
		text: CharSequence,
		start: Int,
		end: Int
	): Int {
		val iconWidth = icon?.let {
			// An icon adds its scaled width plus one padding; with no icon it adds nothing.
			iconHeight / it.height * it.width + padding.toInt()
		} ?: 0f

		// Blank text reserves only padding plus icon, else three paddings plus icon plus text,
		// e.g. padding 4, icon 44 and text 30 give 86.
		return if (text.subSequence(start, end).toString().isBlank()) {
			padding.toInt() + iconWidth.toInt()
		} else
			paint.measureText(text, start, end)
				.toInt()
				.let {
					padding.toInt() +
						padding.toInt() +
						iconWidth.toInt() +
						padding.toInt() +
						it
				}
	}

	override fun draw(
		canvas: Canvas,
		text: CharSequence,
		start: Int,
		end: Int,
		x: Float,
		top: Int,
		y: Int,
		bottom: Int,
		paint: Paint
	) {
		val backgroundRect = drawBackground(text, start, end, x, bottom, canvas)
		val (shift, iconWidth) = icon?.let {
			drawIcon(it, backgroundRect, x, canvas)
		} ?: Pair(0, 0f)
		drawText(text, start, end, backgroundRect, canvas, x, iconWidth, shift)
	}

	override fun getSize(
		paint: Paint,
		text: CharSequence,
		start: Int,
		end: Int,
		fm: Paint.FontMetricsInt?
	): Int {
		// Measured with the bold text paint, as drawBackground does, so the reported width matches
		// what draw() paints.
		return measureWidth(textPaint, text, start, end)
	}
}
