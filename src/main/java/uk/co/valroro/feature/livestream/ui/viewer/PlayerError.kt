package uk.co.valroro.feature.livestream.ui.viewer

internal enum class PlayerError {
    StreamError,
    UserConnectivity,
    Other
}
