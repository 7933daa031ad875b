/*
 * Holds an optional pair of strings, null when none is given.
 */
package uk.co.valroro.feature.account.domain

class NameChangeResponse(val namePair: Pair<String, String>? = null)
