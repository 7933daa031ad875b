/*
 * Holds a plan identified by name, with an optional title and icon. premium() always returns one
 * shared instance, which by data-class equality equals any premium plan without a title or icon.
 */
package uk.co.valroro.feature.paywall.domain

data class SubscriptionPlan(
    val name: String,
    val title: String? = null,
    val iconUrl: String? = null
) {
    companion object {
        private val PREMIUM = SubscriptionPlan("premium")
        fun premium() = PREMIUM

        /**
         * Orders plans by name.
         */
        val defaultComparator: Comparator<SubscriptionPlan> = compareBy { it.name }
    }
}
