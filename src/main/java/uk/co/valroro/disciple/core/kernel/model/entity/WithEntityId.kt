/*
 * Gives a type a string id that identifies its entity.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

interface WithEntityId {
    val id: String
}
