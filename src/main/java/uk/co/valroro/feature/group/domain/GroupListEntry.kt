/*
 * Sealed entries of a group list: either a group item that reuses its group's id, or a footer
 * under one fixed id.
 */
package uk.co.valroro.feature.group.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

sealed class GroupListEntry(private val entryId: String) : WithEntityId {
    /**
     * Each subclass passes its id up through the constructor, so the id is fixed when the entry is
     * created.
     */
    override val id: String get() = entryId

    class GroupItem(val group: Group) : GroupListEntry(group.id)
    class GroupFooter : GroupListEntry("GROUP_FOOTER")
}
