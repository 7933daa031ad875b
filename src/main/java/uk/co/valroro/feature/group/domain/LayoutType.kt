/*
 * String-valued group layout kinds; fromValue returns null when no constant's value matches.
 */
package uk.co.valroro.feature.group.domain

enum class LayoutType(val value: String = "") {
    CLASSIC("classic"),
    IMMERSIVE("immersive");

    companion object {
        fun fromValue(v: String) = values().firstOrNull { it.value == v }
    }
}
