package uk.co.valroro.fragment

/**
 * Implemented by fragments that want to handle back presses
 */
interface IOnBackPressed {

    fun onBackPressed(): Boolean
}
