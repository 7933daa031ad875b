/*
 * Draws a placeholder shape filled with a horizontal two-colour gradient that slides across the
 * view in an endless loop. Colours, shape and loop length come from XML attributes over theme
 * defaults, and setters or the companion's interceptor can change them later. On attach, a
 * Controller is registered on the view tree's lifecycle; it starts the animator on resume and
 * cancels it on pause. Each animator frame rebuilds the paint's shader in setProgress, and onDraw
 * fills the chosen shape with that paint.
 */
package uk.co.valroro.lib.design.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.feature.theme.OverrideScope
import uk.co.valroro.feature.theme.ResourceEntry
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import kotlin.math.min

/**
 * This ShimmerView creates custom shapes drawn on canvas to supply custom colors and shapes.
 */
public class ShimmerView : View {

    private var color1: Int = 0
    private var color2: Int = 0
    private var duration: Long = 0
    private var shimmerShape: ShimmerShape = ShimmerShape.OVAL
    private val paint = Paint().apply { isDither = true }

    private var animator: ValueAnimator? = null
    private var controller: Controller? = null

    public constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    public constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        readAttributes(context, attributeSet)
    }

    public constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        readAttributes(context, attributeSet)
    }

    /**
     * Theme colours are read first so they act as defaults for missing attributes. At the end,
     * color1 is passed through withAlpha(0.1f), while color2 is kept as read.
     */
    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        color1 = ThemeColor.WALL_TEXT.colorInt(context)
        color2 = ThemeColor.WALL_BACKGROUND.colorInt(context)
        context.obtainStyledAttributes(attributeSet, R.styleable.ShimmerView, 0, 0).apply {
            color1 = getColor(R.styleable.ShimmerView_shimmerColor1, color1)
            color2 = getColor(R.styleable.ShimmerView_shimmerColor2, color2)
            // Without this attribute the shape stays OVAL. Otherwise 1 picks CIRCLE, 2 picks OVAL
            // and 3 picks ROUND_RECT from the companion list.
            if (hasValue(R.styleable.ShimmerView_shimmerShape)) {
                // The shape attribute is 1-based
                shimmerShape = shapes[getInt(R.styleable.ShimmerView_shimmerShape, 1) - 1]
            }
            // The loop length is in milliseconds, 1000 when unset.
            duration = getInteger(R.styleable.ShimmerView_shimmerDuration, 1000).toLong()
            recycle()
        }
        color1 = color1.withAlpha(0.1f)
    }

    @VisibleForTesting
    private fun startAnimation() {
        // Runs 0 to 1 linearly and restarts forever, passing each value to setProgress. The
        // instance is stored so stopAnimation can cancel it.
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = this@ShimmerView.duration
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                setProgress(it.animatedValue as Float)
            }
            start()
            animator = this
        }
    }

    /**
     * Registers only when a lifecycle owner is found. A newly added observer receives catch-up
     * events, so attaching under a resumed owner starts the animation at once.
     */
    public fun observeLifecycle() {
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            val ctrl = Controller(this)
            lifecycleOwner.lifecycle.addObserver(ctrl)
            controller = ctrl
        }
    }

    @VisibleForTesting
    fun stopAnimation() {
        animator?.cancel()
    }

    @VisibleForTesting
    fun setProgress(progress: Float) {
        // The gradient spans three widths and slides two widths left per cycle. With width w it
        // runs from 0 to 3w at progress 0, from -w to 2w at 0.5 and from -2w to w at 1.
        val x1 = -progress * 2f * width
        val x2 = (3 - progress * 2f) * width
        val y = height * .5f

        // The shader holds fixed coordinates, so a new one is built every frame. CLAMP repeats the
        // end colours outside the span.
        paint.shader = LinearGradient(
            x1,
            y,
            x2,
            y,
            intArrayOf(color1, color2, color1, color2),
            floatArrayOf(0f, .33f, .66f, 1f),
            Shader.TileMode.CLAMP
        )
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeLifecycle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the observer from the owner's lifecycle and cancels the animator, so frame
        // updates stop while the view is detached.
        findViewTreeLifecycleOwner()?.lifecycle?.let { lifecycle ->
            controller?.let { lifecycle.removeObserver(it) }
        }
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        when (shimmerShape) {
            ShimmerShape.CIRCLE -> {
                val cx = width / 2f
                val cy = height / 2f
                // The radius is half the shorter side. For example, a 100x40 view gets radius 20
                // centred at (50, 20).
                canvas.drawCircle(cx, cy, min(width, height) / 2f, paint)
            }

            ShimmerShape.OVAL -> {
                // A corner radius of half the height makes semicircular ends, giving a pill shape.
                canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), height / 2f, height / 2f, paint)
            }

            ShimmerShape.ROUND_RECT -> {
                // Five density-independent pixels, for example 10 px at density 2.
                val radius = Density(context).density * 5
                canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
            }
        }
    }

    /**
     * Stored as given, without the alpha applied in readAttributes. The shader only picks up the
     * new value at the next setProgress.
     */
    public fun setColor1(@ColorInt value: Int) {
        color1 = value
        invalidate()
    }

    public fun setColor2(@ColorInt value: Int) {
        color2 = value
        invalidate()
    }

    /**
     * Takes effect only at the next startAnimation, because the duration is copied into the
     * animator when it starts.
     */
    public fun setDuration(value: Long) {
        duration = value
        invalidate()
    }

    public fun setShimmerShape(value: ShimmerShape) {
        shimmerShape = value
        invalidate()
    }

    /**
     * Reacts only to ON_RESUME and ON_PAUSE; all other events are ignored.
     */
    public class Controller(private val view: ShimmerView) : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                view.startAnimation()
            }
            if (event == Lifecycle.Event.ON_PAUSE) {
                view.stopAnimation()
            }
        }
    }

    public companion object {

        private fun updateColor1(view: ShimmerView, @ColorInt value: Int) {
            view.setColor1(value)
        }

        private fun updateColor2(view: ShimmerView, @ColorInt value: Int) {
            view.setColor2(value)
        }

        private val shapes: List<ShimmerShape> = listOf(
            ShimmerShape.CIRCLE,
            ShimmerShape.OVAL,
            ShimmerShape.ROUND_RECT,
        )

        /**
         * The two entries map the shimmerColor1 and shimmerColor2 attributes to setColor1 and
         * setColor2.
         */
        public fun createInterceptor(): Interceptor {
            val scope = OverrideScope()
            scope.entries.add(
                ResourceEntry(ShimmerView::class.java, R.attr.shimmerColor1, null) { view: ShimmerView, _: AttributeSet, color: Int ->
                    updateColor1(view, color)
                }
            )
            scope.entries.add(
                ResourceEntry(ShimmerView::class.java, R.attr.shimmerColor2, null) { view: ShimmerView, _: AttributeSet, color: Int ->
                    updateColor2(view, color)
                }
            )
            return scope.createInterceptor()
        }
    }
}
