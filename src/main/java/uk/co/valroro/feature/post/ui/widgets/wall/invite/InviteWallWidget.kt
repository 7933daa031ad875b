/*
 * Inflates its invite layout into itself and passes taps on the content area to a callback the
 * caller sets. The bound view model is only stored and cleared; nothing here reads from it.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.invite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.feature.post.databinding.WidgetWallInviteBinding
import uk.co.valroro.feature.post.ui.common.Widget

class InviteWallWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), Widget<InviteWallWidgetVM> {

    override var vm: InviteWallWidgetVM? = null

    /**
     * Inflation happens on first access, which is the init block, so the layout is attached to
     * this view while it is being constructed. NONE skips locking, so this lazy is not
     * thread-safe.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetWallInviteBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * While this is null, taps on the content do nothing.
     */
    var openInviteMember: (() -> Unit)? = null

    init {
        binding.contentLayout.setOnClickListener {
            notifyInviteClicked()
        }
    }

    override fun bind(owner: LifecycleOwner, vm: InviteWallWidgetVM) {
        // Clears the previous view model before storing the new one, so calling bind again simply
        // replaces it.
        unsubscribe()
        this.vm = vm
    }

    override fun unsubscribe() {
        vm = null
    }

    private fun notifyInviteClicked() {
        openInviteMember?.invoke()
    }
}
