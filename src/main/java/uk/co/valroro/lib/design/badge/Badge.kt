/*
 * Holds an optional badge name and icon URL, both null by default.
 */
package uk.co.valroro.lib.design.badge

data class Badge(
	val name: String? = null,
	val iconUrl: String? = null
)
