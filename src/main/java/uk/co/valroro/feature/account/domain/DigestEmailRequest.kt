/*
 * Email opt-in flags; each defaults to null so a request can set only some.
 */
package uk.co.valroro.feature.account.domain

data class DigestEmailRequest (
    val globalOptInAsked: Boolean? = null,
    val globalOptInAskedModal: Boolean? = null,
    val globalOptOut: Boolean? = null,
    val globalOptIn : Boolean? = null,
    val digestEmail: Boolean? = null
)
