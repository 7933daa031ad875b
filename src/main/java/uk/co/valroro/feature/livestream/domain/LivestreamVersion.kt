/*
 * Livestream versions, each paired with the lowercase string that names it.
 */
package uk.co.valroro.feature.livestream.domain

enum class LivestreamVersion(val value: String) {

    V2("v2"),

    V3("v3")
}
