/*
 * One state snapshot that the dot-menu widget renders from its observed LiveData.
 */
package uk.co.valroro.widgets.dotmenu

data class DotMenuData(
    val enabled: Boolean,
    val showProgress: Boolean,
    val blocked: Boolean?,
    val openMenu: List<DotMenuItem>
)
