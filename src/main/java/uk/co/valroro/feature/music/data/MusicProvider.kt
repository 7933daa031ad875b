/*
 * Music services, each paired with a display name and an optional Play store link; OTHER has no
 * link.
 */
package uk.co.valroro.feature.music.data

enum class MusicProvider(val serviceName: String, val marketUrl: String?) {
  OTHER("Other", null),
  SPOTIFY("Spotify", "market://details?id=com.spotify.music"),
  APPLE_MUSIC("Apple Music", "");
}
