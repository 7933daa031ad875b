/*
 * Lets header slots (null item) and real items share one list; header slots report the fixed id
 * HEADER_ID.
 */
package uk.co.valroro.adapter

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class ItemWrapper<T : WithEntityId>(
    val item: T? = null
): WithEntityId {

    override val id: String get() = item?.id ?: "HEADER_ID"
}
