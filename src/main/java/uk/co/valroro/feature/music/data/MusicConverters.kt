/*
 * Turns music API DTOs into domain album objects. toMusicAlbum is the entry point: it maps the
 * item's file to an AlbumImage and its meta to AlbumMetadata, and it works out the lock flag from
 * the paywall. Images convert recursively through nested image fields, and each AlbumImage also
 * gets an API Image built from its id and versions. Null inputs become null outputs throughout, so
 * callers must filter out the nulls.
 */
package uk.co.valroro.feature.music.data

import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.domain.Paywall

class MusicConverters @Inject constructor(private val imageMapper: ImageMapper) {
  private fun toImage(archiveImageDto: MusicArchiveImageDto): Image {
    // The numeric id becomes its decimal string, for example 42 becomes "42". The versions map may
    // be null when it is handed to the mapper.
    return Image.create(archiveImageDto.id.toString(), imageMapper.mapVersions(archiveImageDto.versions))
  }

  private fun toAlbumMetadata(metaDto: MusicMetadataDto?): AlbumMetadata? {
    // Null metadata maps to null. Copyright, type, credits, secondaryImage, androidLinkUrl and both
    // link flags are not copied.
    return metaDto?.let { dto ->
      AlbumMetadata(
        title = metaDto.title,
        description = metaDto.description,
        releaseDate = metaDto.releaseDate,
        largeImage = toAlbumImage(metaDto.coverImage),
        smallImage = toAlbumImage(metaDto.thumbnail),
        durationMillis = metaDto.duration,
        spotifyUrl = metaDto.androidSpotifyUrl,
        appleMusicUrl = metaDto.androidAppleMusicUrl
      )
    }

  }

  /**
   * The nested image is converted by calling this same method, so each level of nesting in the
   * JSON adds one level of recursion and the chain stops at the first null.
   */
  private fun toAlbumImage(imageDto: MusicArchiveImageDto?): AlbumImage? {
    return imageDto?.let { dto ->
      AlbumImage(
        id = imageDto.id,
        hidePublishedDate = imageDto.hidePublishedDate,
        imageFromApi = toImage(imageDto),
        fileUrl = imageDto.fileUrl,
        duration = imageDto.duration,
        image = toAlbumImage(imageDto.image),
        title = imageDto.title,
        summary = imageDto.summary,
        publishedAt = imageDto.publishedAt,
        displayUrl = imageDto.displayUrl,
        checkForAd = imageDto.checkForAd
      )
    }
  }

  fun toMusicAlbum(archiveItemDto: MusicArchiveItemDto?, paywall: Paywall): MusicAlbum? {
    // A null entry and an entry with a null id both give null, which the tracks manager then
    // skips.
    if (archiveItemDto == null) {
      return null
    }

    // The lock flag needs premiumOnly to be true and no purchased plan. Premium with no plan is
    // locked, premium with a plan is unlocked, and a non-premium entry is never locked.
    return archiveItemDto.id?.let { id ->
      MusicAlbum(
        albumId = id,
        name = archiveItemDto.name,
        musicType = archiveItemDto.fileType,
        image = toAlbumImage(imageDto = archiveItemDto.file),
        metadata = toAlbumMetadata(metaDto = archiveItemDto.meta),
        isLocked = archiveItemDto.premiumOnly && !paywall.hasPurchasedPlan
      )
    }
  }
}
