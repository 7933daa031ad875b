/*
 * Wraps an inner compound button in a card so the pair acts as one checkable view. Construction
 * reads an optional background attribute, applies it to the inner button and attaches one internal
 * change listener. Every touch is intercepted and re-dispatched to the inner button, and checked
 * state, toggling and change callbacks all delegate to it. On each checked change the listener
 * restarts the button's animated vector background, then notifies the caller's listener. Measuring
 * sizes the card corner radius and the button's margins in proportion to the measured width.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt
import uk.co.valroro.feature.livestream.R
import uk.co.valroro.feature.livestream.databinding.StreamControlBinding

class StreamControl : FrameLayout, Checkable {

    companion object {
        fun StreamControl.bindingOf(): StreamControlBinding = inflateBinding()
        private fun StreamControl.inflateBinding(): StreamControlBinding = StreamControlBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Created on first access, which happens in applyAttributes during construction; NONE mode
     * does no locking, so first access must not race across threads.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { bindingOf() }

    /**
     * Stays attached to the inner button for the view's life; caller listeners are stored inside
     * it instead of replacing it, so the animation restart always runs.
     */
    private val checkedListener = InnerOnCheckedChangeListener()

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleRes: Int
    ) : super(context, attrs, defStyleRes) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.StreamControl,
            0,
            0
        )

        // A resource id of 0 means the attribute is unset, and the inner button keeps its
        // layout-defined background.
        val drawableResId = typedArray.getResourceId(R.styleable.StreamControl_background, 0)
        if (drawableResId != 0) {
            binding.control.background = ContextCompat.getDrawable(context, drawableResId)
        }
        // Recycling must follow every read from the typed array, since it cannot be used
        // afterwards.
        typedArray.recycle()

        binding.control.setOnCheckedChangeListener(checkedListener)
    }

    override fun isChecked(): Boolean = binding.control.isChecked

    // All touches are taken here and forwarded to the inner control in onTouchEvent.
    override fun onInterceptTouchEvent(ev: MotionEvent?) = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Half the width as the radius, for example 100 px wide gives a 50 px radius.
        binding.card.radius = width / 2f

        // The inner button is inset by 20% of the width on every side, so 100 px gives a 20 px
        // margin.
        val margin = (width * 0.2f).roundToInt()
        val layoutParams = (binding.control.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = margin
            marginEnd = margin
            topMargin = margin
            bottomMargin = margin
        }
        binding.control.layoutParams = layoutParams
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = binding.control.dispatchTouchEvent(ev)

    override fun setChecked(checked: Boolean) {
        binding.control.isChecked = checked
    }

    /**
     * Passing null only removes the caller's callback; the background animation still restarts on
     * each change.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedListener.listener = listener
    }

    override fun toggle() {
        binding.control.toggle()
    }

    class InnerOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener {

        var listener: CompoundButton.OnCheckedChangeListener? = null

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Runs before the caller is notified, so the animation is already restarting when
            // their callback fires.
            buttonView?.restartAnimation()
            listener?.onCheckedChanged(buttonView, isChecked)
        }

        private fun View.restartAnimation() {
            val background = background
            if(background is AnimatedVectorDrawable) {
                // Stopping first makes an animation that is still running play again from its
                // start.
                background.stop()
                background.start()
            }
        }
    }
}
