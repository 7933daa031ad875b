/*
 * One popup entry: its type, visibility, enabled flag and optional message.
 */
package uk.co.valroro.widgets.dotmenu

data class DotMenuItem(val id: PostMenuItemType, val visible: Boolean = true, val enabled: Boolean = true, val message: String? = null)
