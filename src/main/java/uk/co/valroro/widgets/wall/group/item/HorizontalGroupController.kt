package uk.co.valroro.widgets.wall.group.item

/**
 * Receives taps on a group of the horizontal group list.
 */
interface HorizontalGroupController {
    fun onGroupClicked(vm: HorizontalGroupWidgetVM)
}
