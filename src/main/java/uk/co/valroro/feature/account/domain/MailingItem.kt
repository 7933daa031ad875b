/*
 * Holds one mailing entry; optOut is mutable, so it can be toggled in place.
 */
package uk.co.valroro.feature.account.domain

data class MailingItem(val id: Int, val name: String, var optOut: Boolean)
