package uk.co.valroro.feature.account.domain

/**
 * An e-mail address as the settings change sends it.
 */
data class Email(val value: String)
