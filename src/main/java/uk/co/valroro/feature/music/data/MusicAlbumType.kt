/*
 * Album categories, each paired with the string the server uses for it.
 */
package uk.co.valroro.feature.music.data

enum class MusicAlbumType(val serverName: String) {
  EXCLUSIVE("exclusive"),
  ALBUM("album"),
  EP("ep"),
  SINGLE("single")
}
