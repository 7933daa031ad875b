/*
 * Shows one group list entry as a horizontal item, redrawn from a view model's LiveData. bind
 * drops any earlier model, stores the new one and observes its entry with one reusable observer,
 * so every emitted entry goes through setGroupEntry. A GroupItem selects the first flipper child,
 * loads the group image through Glide at a size picked for 72dp and sets the name. Any other
 * non-null entry selects the second child and blanks the name. Taps reach the bound model, and
 * unsubscribe must run before the view is reused or dropped.
 */
package uk.co.valroro.widgets.wall.group.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.WidgetHorizontalGroupItemBinding
import uk.co.valroro.feature.group.domain.GroupListEntry
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.kernel.Widget

class HorizontalGroupWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr),
    Widget<HorizontalGroupWidgetVM> {

    override var vm: HorizontalGroupWidgetVM? = null
    /**
     * Inflation is lazy and unsynchronised, but the init block reads binding first, so the layout
     * is attached to this view during construction on the creating thread.
     */
    private val binding: WidgetHorizontalGroupItemBinding by lazy(LazyThreadSafetyMode.NONE) { WidgetHorizontalGroupItemBinding.inflate(LayoutInflater.from(context), this) }

    // Single instance so the same observer can be removed again in unsubscribe()
    private val entryObserver = Observer<GroupListEntry> { onEntryChanged(it) }

    init {
        binding.horizontalGroupItemImage.setFocalPoint(0.5f, 0.5f)
        setOnClickListener(::onWidgetClick)
    }

    override fun bind(owner: LifecycleOwner, vm: HorizontalGroupWidgetVM) {
        // Unsubscribing first lets a recycled view be rebound safely: the old model's observer is
        // removed and its image cleared before the new LiveData delivers its current value.
        unsubscribe()
        this.vm = vm
        vm.entryLiveData.observe(owner, entryObserver)
    }

    override fun unsubscribe() {
        vm?.entryLiveData?.removeObserver(entryObserver)
        // The image is cleared even when no model was bound, because vm is checked only for the
        // observer removal.
        GlideImageDisplayer.clear(binding.horizontalGroupItemImage)
        vm = null
    }

    private fun onWidgetClick(view: View) {
        // Taps before bind or after unsubscribe do nothing, because vm is null then.
        vm?.notifyClicked()
    }

    private fun onEntryChanged(groupEntry: GroupListEntry?) {
        setGroupEntry(groupEntry)
    }

    private fun setGroupEntry(entry: GroupListEntry?) {
        when (entry) {
            // A null entry leaves every view as it was, so the last drawn entry stays visible.
            null -> Unit
            is GroupListEntry.GroupItem -> {
                binding.horizontalGroupItemFlipper.setDisplayedChild(0)
                // A group without an image triggers no load. If findBestVersion returns null, a
                // null URL is passed to the displayer together with the placeholder.
                entry.group.image?.let { image ->
                    GlideImageDisplayer.displayImage(
                        ImageExt.findBestVersion(
                            image,
                            context,
                            // 72dp converted to pixels
                            Density(context).i(Dp(72f))
                        )?.url, binding.horizontalGroupItemImage, ImageDisplayType.PLAIN, R.drawable.group_placeholder
                    )
                }

                binding.horizontalGroupItemName.text = entry.group.name
            }
            else -> {
                // Any entry that is not a GroupItem lands here.
                binding.horizontalGroupItemFlipper.setDisplayedChild(1)
                binding.horizontalGroupItemName.text = ""
            }
        }
    }
}
