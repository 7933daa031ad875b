/*
 * Renders a three-dot menu icon that a view model drives through LiveData. After bind, each
 * published DotMenuData goes to setDotMenu, which dims a disabled icon, swaps in a progress bar,
 * or opens a popup of the given items. A click on the frame goes back to the view model, and a
 * chosen popup entry is handed over with the enclosing fragment and the icon's screen position.
 * Nothing reacts before bind, and unsubscribe detaches the observer and drops the view model.
 */
package uk.co.valroro.widgets.dotmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.databinding.WidgetThreeDotsBinding
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.theme.widget.getThemeFromContext
import uk.co.valroro.view.setTint

class DotMenuWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), Widget<DotMenuWidgetVM> {

    override var vm: DotMenuWidgetVM? = null

    /**
     * The lazy binding is read in init, so inflation into this frame happens during construction,
     * not on first use.
     */
    private val binding: WidgetThreeDotsBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetThreeDotsBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * A single observer instance is kept so unsubscribe removes exactly the one that bind added.
     */
    private val liveDataObserver = Observer<DotMenuData> { setDotMenu(it) }

    init {
        binding.root.visibility = View.VISIBLE
        // The listener sits on the whole frame; clicks reach the view model, which ignores them
        // while disabled.
        setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View) {
        vm?.onClick()
    }

    /**
     * A null snapshot is ignored. Disabled wins over progress and menu: the icon is shown dimmed
     * and neither spinner nor popup appears.
     */
    private fun setDotMenu(data: DotMenuData?) {
        if (data != null) {
            // Dim the icon while the menu is disabled
            val color = context.getThemeFromContext().getColorValue("post_detail").withAlpha(if (data.enabled) 1.0f else 0.3f)
            binding.postDropdownIcon.setTint(color)
            binding.postDropdownIcon.isEnabled = data.enabled
            if (!data.enabled) {
                binding.postItemProgressBar.visibility = View.GONE
                binding.postDropdownIcon.visibility = View.VISIBLE
            }
            else if (data.showProgress) {
                showProgressBar()
            } else {
                showPopup(data.blocked, data.openMenu)
            }
        }
    }

    fun showPopup(blocked: Boolean?, menu: List<DotMenuItem>) {
        binding.postItemProgressBar.visibility = View.GONE
        binding.postDropdownIcon.visibility = View.VISIBLE

        // An empty list opens nothing, so the resting snapshots, which carry empty lists, only
        // restore the icon.
        if (menu.isNotEmpty()) {
            val postMenuFactory = PostMenuFactoryImpl()

            postMenuFactory.showMenu(this, menu, { menuItem ->
                val buttonLoc = IntArray(2)
                binding.postDropdownIcon.getLocationOnScreen(buttonLoc)
                // findFragment throws if this view is not inside a fragment's view hierarchy.
                val currentFragment = findFragment<Fragment>()
                vm?.selectItem(currentFragment, blocked, menuItem, buttonLoc)
            })
        }
    }

    fun showProgressBar() {
        binding.postItemProgressBar.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the icon's space in the layout while the spinner shows.
        binding.postDropdownIcon.visibility = View.INVISIBLE
    }

    override fun bind(owner: LifecycleOwner, vm: DotMenuWidgetVM) {
        // Detaching the previous view model first stops its LiveData from still driving this
        // widget; LiveData then delivers its current value, if any, once the owner is started.
        this.unsubscribe()
        this.vm = vm
        vm.liveData.observe(owner, liveDataObserver)
    }

    override fun unsubscribe() {
        vm?.liveData?.removeObserver(liveDataObserver)
        vm = null
    }
}
