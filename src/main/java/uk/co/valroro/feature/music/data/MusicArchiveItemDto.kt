/*
 * Gson model of one album entry. MusicConverters drops an entry whose id is null, turns file and
 * meta into image and metadata, and locks it when premiumOnly is set without a purchased plan. It
 * never reads hasNestedFolders, viewType, productName, publishedAt or displayUrl.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class MusicArchiveItemDto(
  @SerializedName("id")
  val id: String? = null,

  @SerializedName("name")
  val name: String? = null,

  @SerializedName("file_type")
  val fileType: String? = null,

  @SerializedName("file")
  val file: MusicArchiveImageDto? = null,

  @SerializedName("meta")
  val meta: MusicMetadataDto? = null,

  @SerializedName("premium_only")
  val premiumOnly: Boolean = false,

  @SerializedName("has_nested_folders")
  val hasNestedFolders: Boolean = false,

  @SerializedName("view_type")
  val viewType: MusicViewTypeDto? = null,

  @SerializedName("product_name")
  val productName: String? = null,

  @SerializedName("published_at")
  val publishedAt: DateTime? = null,

  @SerializedName("display_url")
  val displayUrl: String? = null
)
