package uk.co.valroro.widgets.wall.groupHeader

/**
 * Callbacks of the group wall's header. The header takes no actions of its own yet, so there are
 * none to implement.
 */
interface GroupHeaderWallWidgetController
