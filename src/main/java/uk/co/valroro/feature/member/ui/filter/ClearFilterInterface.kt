package uk.co.valroro.feature.member.ui.filter

/**
 * An interface to be implemented by the view designed to hold the search filter
 *
 */
interface ClearFilterInterface {

    /**
     * Clears the filter of any user input
     */
    fun clear()

}
