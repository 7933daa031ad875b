package uk.co.valroro.feature.account.domain

/**
 * The legal document versions the account last agreed to.
 */
data class AgreedLegal(
    val privacyVersion: Int,
    val termsVersion: Int
)
