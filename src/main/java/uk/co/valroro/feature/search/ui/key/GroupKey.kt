/*
 * Lets page element lists compare group rows: areItemsTheSame requires equal Group values, while
 * areContentsTheSame compares only ids, and both reject other key types.
 */
package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.lib.pageelement.PageElement

class GroupKey(val group: Group) : PageElement.Key {

    override fun areItemsTheSame(newItem: PageElement.Key): Boolean =
        newItem is GroupKey && newItem.group == this.group

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean =
        newItem is GroupKey && newItem.group.id == this.group.id
}
