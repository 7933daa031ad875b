/*
 * Categories of player failure: stream-side, the user's connectivity, or anything else.
 */
package uk.co.valroro.feature.livestream.ui.viewer

enum class PlayerError {
    StreamError,
    UserConnectivity,
    Other
}
