/*
 * Shows a member avatar and passes taps to a view model. The constructor inflates the layout into
 * this view and finds the avatar child. bind() attaches one reused observer to the view model's
 * avatar LiveData, which copies each value into that child, and keeps the view model for clicks.
 * bind() first calls unsubscribe(), which removes that observer and clears vm, so rebinding leaves
 * no earlier view model feeding this view.
 */
package uk.co.valroro.widgets.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.member.MemberAvatarView

class AvatarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<AvatarWidgetVm> {
    override var vm: AvatarWidgetVm? = null

    private val avatarView: MemberAvatarView

    private val observer = Observer<MemberAvatar> {
        onAvatarChanged(this, it)
    }

    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.n0,
                this,
                true
            )

        avatarView = findViewById(R.id.w6)

        avatarView.setOnClickListener {
            onAvatarClick(this, it)
        }
    }

    override fun bind(owner: LifecycleOwner, vm: AvatarWidgetVm) {
        unsubscribe()

        vm.avatar.observe(owner, observer)

        this.vm = vm
    }

    override fun unsubscribe() {
        this.vm?.avatar?.removeObserver(observer)
        this.vm = null
    }

    companion object {
        private fun onAvatarChanged(view: AvatarWidget, avatar: MemberAvatar) {
            view.avatarView.avatar = avatar
        }

        /**
         * With no bound view model, a tap does nothing.
         */
        private fun onAvatarClick(view: AvatarWidget, clicked: View) {
            view.vm?.click()
        }
    }
}
