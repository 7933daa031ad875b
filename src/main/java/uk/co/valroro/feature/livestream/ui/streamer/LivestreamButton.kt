/*
 * Redraws itself on every state assignment. The setter stores the value and calls render. render
 * cancels both glow animators, resets the icon's alpha, sets the title and starts the animator the
 * state needs. Both animators are created lazily on first render; each pulses the icon's alpha
 * between 1 and 0.4 forever. Both are cancelled when the view leaves the window.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import uk.co.valroro.feature.livestream.databinding.LivesteamButtonBinding
import uk.co.valroro.lib.resources.R as LibResources

/**
 * The broadcast screen's main button. Its state says what a click does: get ready (Idle), go live
 * (Standby), stop (Live); clicks while PendingLive are ignored by the activity. The icon glows
 * while idle and while live.
 */
class LivestreamButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * render looks only at the type of Standby, so its remainingSeconds does not change the title
     * here.
     */
    sealed class State {
        object Idle : State()
        object PendingLive : State()
        object Live : State()
        data class Standby(val remainingSeconds: Int) : State()
    }

    /**
     * Inflated with this view as parent, so icon and title become its children.
     */
    private val binding = LivesteamButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Not synchronized; they are touched only from render and onDetachedFromWindow on the view's
     * thread.
     */
    private val liveGlowing by lazy(LazyThreadSafetyMode.NONE) { createLiveGlowing(this) }
    private val idleGlowing by lazy(LazyThreadSafetyMode.NONE) { createIdleGlowing(this) }

    var state: State = State.Idle
        set(value) {
            // The field is set before render, so state already reads the new value while drawing.
            field = value
            render(value)
        }

    init {
        orientation = VERTICAL
        // Property initializers run first in text order, so binding and both lazy animators exist
        // by the time this first render runs.
        render(state)
    }

    private fun render(state: State) {
        // Both are cancelled before one starts, so a switch such as Idle to Live never leaves two
        // running.
        liveGlowing.cancel()
        idleGlowing.cancel()
        // Cancelling can stop the icon mid-pulse, so its alpha is set back to full.
        binding.icon.alpha = 1f
        binding.icon.isVisible = state !is State.PendingLive
        binding.title.text = when (state) {
            State.Idle -> context.getString(LibResources.string.jb)
            State.PendingLive -> context.getString(LibResources.string.livestream_button_pending)
            State.Live -> context.getString(LibResources.string.livestream_button_stop)
            is State.Standby -> context.getString(LibResources.string.livestream_button_go_live)
        }
        when (state) {
            State.Idle -> idleGlowing.start()
            State.Live -> liveGlowing.start()
            else -> Unit
        }
    }

    override fun onDetachedFromWindow() {
        liveGlowing.cancel()
        idleGlowing.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private fun glowing(button: LivestreamButton, durationMillis: Long): ValueAnimator =
            ObjectAnimator.ofFloat(button.binding.icon, View.ALPHA, 1f, 0.4f).apply {
                duration = durationMillis
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

        /** The live glow pulses fast, so a running broadcast stands out. */
        @JvmStatic
        fun createLiveGlowing(button: LivestreamButton): ValueAnimator = glowing(button, 600L)

        /**
         * The slower idle pulse takes 1500 ms each way.
         */
        @JvmStatic
        fun createIdleGlowing(button: LivestreamButton): ValueAnimator = glowing(button, 1500L)
    }
}
