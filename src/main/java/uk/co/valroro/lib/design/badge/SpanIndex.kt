/*
 * Records the character range in the spanned text that one badge covers, and that badge's span.
 */
package uk.co.valroro.lib.design.badge

internal data class SpanIndex(
    val start: Int, val end: Int, val span: Any
)
