/*
 * Adapts an endless-scrolling list of member entries into loader, header, member and
 * membership-request rows. The base adapter receives the layout/holder pairs, the type function
 * and the click listener. This subclass only hands the theme drawable family to member and request
 * holders before the base class binds each row.
 */
package uk.co.valroro.feature.member.ui.list

import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.adapter.LoaderEndlessListViewHolder
import uk.co.valroro.feature.member.R
import uk.co.valroro.theme.ThemeDrawables

class MembersListAdapter(
    private val themeDrawables: ThemeDrawables.Family,
    setOnClickListener: (entry: MemberListEntry, position: Int) -> Unit
) : BaseEndlessListAdapter<MemberListEntry>(
    loaderLayout = R.layout.endless_list_loader to LoaderEndlessListViewHolder::class,
    customLayouts = listOf(
        R.layout.member_list_header to MemberListHeaderViewHolder::class,
        R.layout.member_list_item to MemberListEntryViewHolder::class,
        R.layout.member_list_item to MemberListRequestViewHolder::class
    ),
    customItemType = ::viewTypeFor,
    listener = setOnClickListener
) {
    /**
     * The family is set before delegating, so holders have it when the base bind runs. The safe
     * casts leave every other holder type untouched.
     */
    override fun onBindViewHolder(holder: BaseEndlessListViewHolder<*>, position: Int) {
        (holder as? MemberListRequestViewHolder)?.family = themeDrawables
        (holder as? MemberListEntryViewHolder)?.drawableFamily = themeDrawables
        super.onBindViewHolder(holder, position)
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_MEMBER = 1
        const val TYPE_REQUEST = 2
        const val TYPE_LOADING = 4

        /**
         * Position is ignored, and both header kinds map to TYPE_HEADER. The when has no else
         * branch, so a new MemberListEntry subtype needs its own branch here.
         */
        fun viewTypeFor(
            position: Int,
            element: MemberListEntry
        ) =
            when (element) {
                is MemberListEntry.MembersHeader, is MemberListEntry.RequestHeader -> TYPE_HEADER
                is MemberListEntry.Member -> TYPE_MEMBER
                is MemberListEntry.MemberRequest -> TYPE_REQUEST
            }
    }
}
