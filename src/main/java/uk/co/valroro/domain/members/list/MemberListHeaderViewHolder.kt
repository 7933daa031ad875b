/*
 * Fills a header row of the members list, choosing the title string by which of the two header
 * objects it receives. Any other entry leaves the title unchanged.
 */
package uk.co.valroro.domain.members.list

import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.lib.resources.R as ResourcesR

class MemberListHeaderViewHolder(root: View, setOnClickListener: (MemberListEntry, Int) -> Unit) :
    BaseEndlessListViewHolder<MemberListEntry>(root, setOnClickListener) {

    val rootView = root

    val title by lazy { rootView.findViewById<TextView>(R.id.p6) }

    override fun bind(element: MemberListEntry) {
        super.bind(element)

        if(element is MemberListEntry.MembersHeader) {
            // The string is looked up through the title view's context, so it follows that
            // context's resources.
            title.text = title.context.getString(ResourcesR.string.x3)
        } else if(element is MemberListEntry.RequestHeader) {
            title.text = title.context.getString(ResourcesR.string.k6)
        }
    }
}
