/*
 * Pairs an integer id with its display label as a plain value.
 */
package uk.co.valroro.feature.account.domain

data class Choice(val id: Int, val label: String)
