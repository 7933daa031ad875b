package uk.co.valroro.fragment

import uk.co.valroro.domain.wall.controller.WallFeedNavigation

/**
 * A screen that routes its feed's events (profiles, links, images, videos) through a
 * WallFeedNavigation.
 */
interface WithWallNavigation {
    val wallFeedNavigation: WallFeedNavigation
}
