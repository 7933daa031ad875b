/*
 * Item kinds parsed from the server's type names; fromServerName treats a missing name as a
 * folder.
 */
package uk.co.valroro.feature.music.data

enum class MusicItemType {
  IMAGE,
  VIDEO,
  AUDIO,
  FOLDER,
  DOCUMENT,
  UNKNOWN,
  ARTICLE;

  companion object {
    @Suppress("ComplexMethod")
    fun fromServerName(serverName: String?): MusicItemType {
      // Both null and whitespace-only names, such as " ", map to FOLDER rather than UNKNOWN.
      if (serverName.isNullOrBlank()) {
        return FOLDER
      }
      // Matching is exact and case-sensitive: "Track" gives AUDIO, but "track" gives UNKNOWN.
      return when (serverName) {
        "Image" -> IMAGE
        "Video" -> VIDEO
        "Track" -> AUDIO
        "Document" -> DOCUMENT
        "Article" -> ARTICLE
        else -> UNKNOWN
      }
    }
  }
}
