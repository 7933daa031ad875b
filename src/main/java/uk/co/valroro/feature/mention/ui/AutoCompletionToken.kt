/*
 * The trigger character of an autocompletion and the text typed after it, if any.
 */
package uk.co.valroro.feature.mention.ui

data class AutoCompletionToken(val handle: Char, val constraint: CharSequence?)
