/*
 * Gson model of an image or media file entry from the music API, turned into an AlbumImage by
 * MusicConverters. Every constructor parameter has a default, so a missing key leaves the default
 * shown. The image field holds another instance of the same type, so entries can nest and are
 * converted recursively.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageVersionDto
import org.joda.time.DateTime

class MusicArchiveImageDto(
  @SerializedName("id")
  val id: Long = 0,

  @SerializedName("hide_published_date")
  val hidePublishedDate: Boolean = false,

  @SerializedName("versions")
  val versions: Map<String, ImageVersionDto>? = null,

  @SerializedName("file_url")
  val fileUrl: String? = null,

  @SerializedName("duration")
  val duration: Int? = null,

  @SerializedName("image")
  val image: MusicArchiveImageDto? = null,

  @SerializedName("title")
  val title: String? = null,

  @SerializedName("summary")
  val summary: String? = null,

  @SerializedName("published_at")
  val publishedAt: DateTime? = null,

  @SerializedName("display_url")
  val displayUrl: String? = null,

  @SerializedName("check_for_ad")
  val checkForAd: Boolean = false
)
