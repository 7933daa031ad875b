/*
 * Gson model of album metadata. MusicConverters reads title, description, releaseDate, duration
 * and the two store URLs from it, and turns coverImage into the large image and thumbnail into the
 * small one. The duration value is copied unchanged into durationMillis. Missing keys keep the
 * defaults shown.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName

class MusicMetadataDto(
  @SerializedName("title")
  val title: String? = null,

  @SerializedName("description")
  val description: String? = null,

  @SerializedName("release_date")
  val releaseDate: String? = null,

  @SerializedName("copyright")
  val copyright: String? = null,

  @SerializedName("type")
  val type: String? = null,

  @SerializedName("credits")
  val credits: String? = null,

  @SerializedName("cover_image")
  val coverImage: MusicArchiveImageDto? = null,

  @SerializedName("secondary_image")
  val secondaryImage: MusicArchiveImageDto? = null,

  @SerializedName("thumbnail")
  val thumbnail: MusicArchiveImageDto? = null,

  @SerializedName("duration")
  val duration: Int? = null,

  @SerializedName("android_spotify_url")
  val androidSpotifyUrl: String? = null,

  @SerializedName("android_apple_music_url")
  val androidAppleMusicUrl: String? = null,

  @SerializedName("android_link_url")
  val androidLinkUrl: String? = null,

  @SerializedName("links_appear_native")
  val linksAppearNative: Boolean = false,

  @SerializedName("links_shareable")
  val linksShareable: Boolean = false
)
