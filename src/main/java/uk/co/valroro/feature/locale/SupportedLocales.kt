/*
 * Orders the app's languages so that the device's first language comes first when the app supports
 * it, and returns them as a comma-separated tag list.
 */
package uk.co.valroro.feature.locale

import android.os.LocaleList

class SupportedLocales(
    val availableLanguages: Array<String>,
) {
    fun joinPreferredLanguages(): String {
        val languagesToApply: List<String> = availableLanguages.let {
            if (it.isEmpty()) {
                return@let arrayOf("en")
            } else {
                return@let it
            }
        }.toList()
        // Only the first device locale's language is compared: with device "fr-FR" and languages
        // ["en","fr"] the result is "fr,en", and with ["en","de"] it is "en,de".
        val defaultLanguage = LocaleList.getDefault()[0].language

        val preferredLanguages: List<String> = if (defaultLanguage in languagesToApply) {
            (listOf(defaultLanguage) + languagesToApply).distinct()
        } else {
            languagesToApply
        }
        return preferredLanguages.joinToString(separator = ",")
    }
}
