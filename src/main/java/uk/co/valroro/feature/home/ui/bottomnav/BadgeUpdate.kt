package uk.co.valroro.feature.home.ui.bottomnav

/**
 * A new count for a bottom navigation badge.
 */
data class BadgeUpdate(val count: Int)
