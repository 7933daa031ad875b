/*
 * Maps link-type strings to UrlType entries.
 */
package uk.co.valroro.feature.account.domain

enum class UrlType(val value: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram"),
    LINKEDIN("linkedin"),
    REDDIT("reddit"),
    SOUNDCLOUD("soundcloud"),
    SPOTIFY("spotify"),
    TIKTOK("tiktok"),
    TWITTER("twitter"),
    /**
     * Because NONE's value is empty, fromValue("") matches NONE directly, the same result any
     * unmatched string gets.
     */
    NONE("");

    companion object {

        // Unknown values fall back to NONE
        fun fromValue(v: String): UrlType = values().lastOrNull { it.value == v } ?: NONE
    }
}
