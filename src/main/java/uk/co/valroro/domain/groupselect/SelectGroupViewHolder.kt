/*
 * Binds one Group into a list row: its name, a pluralised member count, and either its image or a
 * placeholder. The row also shows a tick and a selected state when the group's key equals
 * selectedKey. Views are found lazily on first use. Every bind resets the row before applying
 * conditions, because a holder can be reused for a different group. A click reports the last bound
 * group to the owner.
 */
package uk.co.valroro.domain.groupselect

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.helpers.StringProvider
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.image.ImageDisplayType

class SelectGroupViewHolder(
    val root: View,
    onClick: (Group, Int) -> Unit
) : BaseEndlessListViewHolder2<Group, Void>(root) {

    /**
     * Built from the application context rather than the row's own context.
     */
    private val stringProvider = StringProvider(root.context.applicationContext as Application)

    /**
     * Each view is looked up the first time it is used and then kept for the life of the holder.
     */
    private val itemName: TextView by lazy { itemView.findViewById(R.id.q3) }
    private val itemImage: ImageView by lazy { itemView.findViewById(R.id.p3) }
    private val membersLayout: View by lazy { itemView.findViewById<View>(R.id.R3) }
    private val layoutTick: View by lazy { itemView.findViewById<View>(R.id.y3) }
    private val membersLabel: TextView by lazy { itemView.findViewById<TextView>(R.id.Q3) }
    private val placeHolder: View by lazy { itemView.findViewById(R.id.C4) }

    /**
     * Replaced on every bind, so a click reports the group currently shown. Before the first bind,
     * a click does nothing.
     */
    private var group: Group? = null
    /**
     * Read only while binding, so it has to be set before bindCustomView. Changing it later does
     * not redraw rows that are already bound.
     */
    var selectedKey: String? = null

    init {
        // The position argument is always passed as 0, whatever the row's place in the list.
        root.setOnClickListener { group?.let { onClick(it, 0) } }
    }

    /**
     * customData is ignored. Only the element drives the row.
     */
    override fun bindCustomView(element: Group, customData: Void?) {
        this.group = element
        element?.let {
            itemName.text = it.name
            membersLabel.text = stringProvider.getFormattedQuantityString(
                uk.co.valroro.lib.resources.R.plurals.d,
                it.memberCount,
                uk.co.valroro.lib.resources.R.string.x3
            )

            // Cleared before either branch, so a reused row does not keep the image of the group
            // it showed before.
            GlideImageDisplayer.clear(itemImage)
            if (it.usePlaceholder) {
                itemImage.visibility = View.GONE
                placeHolder.visibility = View.VISIBLE
            } else {
                itemImage.visibility = View.VISIBLE
                placeHolder.visibility = View.GONE

                // A missing image, or no matching version, gives a null url, and that null is
                // still handed to the displayer.
                val groupImageUrl = it.image?.let { image ->
                    ImageExt.findVersion(
                        image,
                        itemView.context
                    )
                }?.url
                GlideImageDisplayer.displayImage(
                    groupImageUrl,
                    itemImage,
                    ImageDisplayType.PLAIN
                )
            }

            // The members row, the tick and the selected state are reset on every bind. The checks
            // below can only switch them back. For example, memberCount 0 with showMembers true
            // still hides the members row.
            membersLayout.visibility = View.VISIBLE

            layoutTick.visibility = View.GONE
            root.isSelected = false

            if (it.memberCount == 0 || !it.showMembers) {
                membersLayout.visibility = View.GONE
            }

            // Both sides may be null, so a null selectedKey also ticks a group whose key is null.
            if (it.key == selectedKey) {
                layoutTick.visibility = View.VISIBLE
                root.isSelected = true
            }
        }
    }
}
