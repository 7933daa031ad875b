/*
 * Abstraction for opening a user's profile by id.
 */
package uk.co.valroro.feature.lms.ui

interface OpenProfile {

    fun openProfile(userId: String)
}
