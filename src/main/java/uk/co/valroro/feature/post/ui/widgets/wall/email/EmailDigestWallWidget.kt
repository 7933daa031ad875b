/*
 * A card offering an email digest opt-in, reporting not now, opt in and don't remind through three
 * optional callbacks. The layout is inflated into this frame when init first reads the binding,
 * and click listeners are wired to the title, the subtitle and an overflow icon. Opting in swaps
 * the labels to a confirmation and hides the icon. The icon opens a newly built popup whose one
 * visible item fires the don't-remind callback and closes the popup. bind and unsubscribe only
 * store or clear the view model.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.email

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.compose.ui.unit.Density
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

import uk.co.valroro.feature.post.R as PostResources
import uk.co.valroro.feature.post.databinding.WallWidgetDigestEmailBinding
import uk.co.valroro.feature.post.ui.common.Widget
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.view.ViewExt

class EmailDigestWallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<EmailDigestWallWidgetVM> {

    var onNotNowClicked: (() -> Unit)? = null
    var onOptInClicked: (() -> Unit)? = null
    var onDontRemindClicked: (() -> Unit)? = null
    override var vm: EmailDigestWallWidgetVM? = null

    /**
     * NONE skips locking, since init reads the binding first on the constructing thread; inflation
     * attaches the layout to this frame.
     */
    private val binding: WallWidgetDigestEmailBinding by lazy(LazyThreadSafetyMode.NONE) {
        inflateBinding(context, this)
    }

    init {
        with(binding) {
            // Grows the icon's hit area by 48 times the display density, that is 48dp; at density
            // 3 this is 144 px.
            ViewExt.expandTouchArea(imageView, Density(context).density.times(48).roundToInt())

            imageView.setOnClickListener(::showOverflowMenu)
            titleView.setOnClickListener(::invokeNotNow)
            subtitleView.setOnClickListener(::invokeOptIn)
        }
    }

    private fun invokeNotNow(v: View) {
        onNotNowClicked?.invoke()
    }

    private fun invokeOptIn(v: View) {
        // The confirmation is shown before the callback runs, so it appears even when no callback
        // is set.
        showOptInState()
        onOptInClicked?.invoke()
    }

    private fun showOverflowMenu(v: View) {
        showOverflowPopup(binding.imageView)
    }

    private fun handleDontRemind(menu: PopupWindow, v: View) {
        onDontRemindClicked?.invoke()
        menu.dismiss()
    }

    private fun inflateBinding(context: Context, widget: EmailDigestWallWidget) = WallWidgetDigestEmailBinding
        .inflate(LayoutInflater.from(context), widget, true)

    @SuppressLint("InflateParams")
    private fun showOverflowPopup(anchorView: View) {
        val popupView = LayoutInflater.from(context).inflate(
            PostResources.layout.popup_menu, null
        )

        // Make item invisible
        with(popupView) {
            findViewById<TextView>(PostResources.id.popup_leading_item).apply {
                isVisible = false
            }
            findViewById<TextView>(PostResources.id.popup_main_item).apply {
                text = context.getString(LibResources.string.email_digest_dont_remind)
            }
            findViewById<TextView>(PostResources.id.popup_trailing_item).apply {
                isVisible = false
            }
        }

        // Measure the content view
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // PopupWindow needs a concrete width, so the content is measured without limits and its
        // natural width is used.
        val width = popupView.measuredWidth
        val height = LayoutParams.WRAP_CONTENT
        // Create popup with WRAP_CONTENT for height
        val popupWindow = PopupWindow(popupView, width, height, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        popupWindow.elevation = 20f

        // Dismiss on click
        popupView.findViewById<TextView>(PostResources.id.popup_main_item).setOnClickListener {
            handleDontRemind(popupWindow, it)
        }
        // The negative x offset moves the popup left by its own width, so its right edge meets the
        // icon's left edge; a 300 px popup at an anchor left of 900 spans 600 to 900.
        popupWindow.showAsDropDown(anchorView, -popupView.measuredWidth, 0)
    }

    /**
     * Hiding the icon also means the overflow popup can no longer be opened after opting in.
     */
    private fun showOptInState() {
        binding.countLabel.text = context.getString(LibResources.string.email_digest_opted_in_title)
        binding.dateLabel.text = context.getString(LibResources.string.email_digest_opted_in_message)
        binding.contentLayout.isVisible = false
        binding.imageView.isVisible = false
    }

    /**
     * Any earlier model is cleared before the new one is stored; the owner is not used.
     */
    override fun bind(owner: LifecycleOwner, vm: EmailDigestWallWidgetVM) {
        unsubscribe()
        this.vm = vm
    }

    override fun unsubscribe() {
        vm = null
    }
}
