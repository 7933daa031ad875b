/*
 * Adapts member entries for an endless-scrolling list. Both header kinds share one header holder,
 * members and member requests each get their own holder, and a loader row sits at the end. Row
 * clicks go to the supplied listener along with the clicked entry.
 */
package uk.co.valroro.domain.members.list

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.LoaderEndlessListViewHolder
import uk.co.valroro.disciple.R

/**
 * Member and request rows inflate the same layout and differ only in holder class, so rule index 1
 * or 2 is what separates them.
 */
class MembersListAdapter(
    setOnClickListener: (View, MemberListEntry) -> Unit
) : BaseEndlessListAdapter<MemberListEntry>(
    endOfListViewHolder = R.layout.b0 to LoaderEndlessListViewHolder::class,
    listViewTypeRules = listOf(
        R.layout.E to MemberListHeaderViewHolder::class,
        R.layout.D to MemberListEntryViewHolder::class,
        R.layout.D to MemberListRequestViewHolder::class
    ),
    // The returned index points into listViewTypeRules
    getViewTypeIndexRule = { _, element ->
        when (element) {
            is MemberListEntry.MembersHeader, is MemberListEntry.RequestHeader -> 0
            is MemberListEntry.Member -> 1
            is MemberListEntry.MemberRequest -> 2
        }
    },
    setOnClickListener = setOnClickListener
) {
    companion object
}
