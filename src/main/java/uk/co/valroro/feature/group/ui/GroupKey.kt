/*
 * Inline wrapper that keeps a group id apart from other strings.
 */
package uk.co.valroro.feature.group.ui

@JvmInline
value class GroupKey(val value: String)
