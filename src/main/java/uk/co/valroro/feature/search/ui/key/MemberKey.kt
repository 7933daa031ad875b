/*
 * Lets page element lists compare member rows: areItemsTheSame requires equal Friend values, while
 * areContentsTheSame compares only ids, and both reject other key types.
 */
package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.lib.pageelement.PageElement

class MemberKey(val friend: Friend) : PageElement.Key {

    override fun areItemsTheSame(newItem: PageElement.Key): Boolean =
        newItem is MemberKey && friend == newItem.friend

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean =
        newItem is MemberKey && friend.id == newItem.friend.id
}
