/*
 * Response holding one success flag, with no explicit JSON key annotation.
 */
package uk.co.valroro.feature.account.data

class SettingsChangeResponse(
    val success: Boolean,
)
