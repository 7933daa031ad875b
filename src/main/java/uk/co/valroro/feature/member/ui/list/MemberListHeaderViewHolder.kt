/*
 * Sets a header row's title to one of two library strings, chosen by whether the bound entry is a
 * members header or a request header. Any other entry type leaves whatever title the view already
 * had.
 */
package uk.co.valroro.feature.member.ui.list

import android.view.View
import android.widget.TextView

import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.feature.member.MemberResources
import uk.co.valroro.lib.resources.R as LibResources

class MemberListHeaderViewHolder(
        root: View,
        setOnClickListener: (entry: MemberListEntry, viewId: Int) -> Unit
) : BaseEndlessListViewHolder<MemberListEntry>(root, setOnClickListener) {

    val rootView: View = root
    /**
     * Looked up on first access and then cached; the !! throws at once if the inflated layout has
     * no view with this id.
     */
    val titleView: TextView by lazy { rootView.findViewById<TextView>(MemberResources.id.u0)!! }

    override fun bind(element: MemberListEntry) {
        super.bind(element)
        when (element) {
            is MemberListEntry.MembersHeader -> {
                titleView.text = titleView.context.getString(LibResources.string.b6)
            }
            is MemberListEntry.RequestHeader -> {
                titleView.text = titleView.context.getString(LibResources.string.Z9)
            }
            else -> Unit
        }
    }

}
