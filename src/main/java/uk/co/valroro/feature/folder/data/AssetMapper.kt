/*
 * Maps one AssetDto to the matching Asset subtype and attaches a premium status resolved from the
 * given paywall and the user's owned products. PremiumStatusMapper chooses between in-app and
 * subscription status, and ImageMapper converts image payloads and their versions. Each `?: return
 * null` inside a branch exits the whole invoke, so one missing required field drops the asset
 * instead of throwing.
 */
package uk.co.valroro.feature.folder.data

import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * Turns a folder file into an Asset by its file type. Returns null when the id, the type or the
 * file data that type needs is missing, or when the type is not one the app shows.
 */
class AssetMapper @Inject constructor(
    private val imageMapper: ImageMapper,
    private val premiumStatusMapper: PremiumStatusMapper,
) {
    /**
     * The status is resolved before the type is checked, so it is worked out even for assets that
     * later map to null.
     */
    operator fun invoke(dto: AssetDto, paywall: Paywall, ownedProducts: OwnedProductsDto): Asset? {
        // Nothing else is read for an asset without an id.
        val id = dto.id ?: return null
        val file = dto.file
        // Same order as FolderDto.Mapper: a non-blank product id is an in-app product.
        val premiumStatus = dto.productId?.takeIf { it.isNotBlank() }
            ?.let { premiumStatusMapper.resolveInAppStatus(dto, ownedProducts) }
            ?: premiumStatusMapper.resolveSubscriptionStatus(dto, paywall)
        // Only images, tracks and documents carry this flag; articles and videos ignore it.
        val downloadable = dto.downloadable ?: false
        // Type strings must match exactly, case included, so "track" or a null type falls to else
        // and gives null. Within a branch, once file?.id has passed, file is smart-cast to
        // non-null for the later reads. Example: a track whose meta duration is null and whose
        // file duration is 5000 gets durationMs 5000; with both null it gets 0.
        return when (dto.fileType) {
            "Image" -> Asset.Image(
                id = id,
                name = dto.name,
                downloadable = downloadable,
                file = file?.toImage() ?: return null,
                premiumStatus = premiumStatus,
            )
            "Track" -> Asset.Track(
                id = id,
                name = dto.name,
                fileId = file?.id ?: return null,
                fileUrl = file.fileUrl ?: return null,
                durationMs = dto.meta?.duration ?: file.duration ?: 0,
                downloadable = downloadable,
                artistsNames = dto.meta?.artistsNames.orEmpty(),
                thumbnail = dto.meta?.thumbnail?.let { imageMapper.toImage(it) },
                premiumStatus = premiumStatus,
            )
            "Document" -> Asset.Document(
                id = id,
                name = dto.name,
                fileUrl = file?.fileUrl ?: return null,
                downloadable = downloadable,
                premiumStatus = premiumStatus,
            )
            "Article" -> Asset.Article(
                id = id,
                name = dto.name,
                image = file?.image?.let { imageMapper.toImage(it) },
                articleId = file?.id ?: return null,
                displayUrl = file.displayUrl ?: return null,
                title = file.title,
                summary = file.summary,
                publishedAt = file.publishedAt,
                hidePublishedDate = file.hidePublishedDate ?: false,
                premiumStatus = premiumStatus,
            )
            "Video" -> Asset.Video(
                id = id,
                name = dto.name,
                file = file?.toImage() ?: return null,
                duration = file.duration ?: dto.meta?.duration ?: 0,
                playCount = file.playCount ?: 0,
                premiumStatus = premiumStatus,
            )
            else -> null
        }
    }

    /**
     * Yields null when the file has no id. Otherwise the versions map, which may be null, goes
     * through ImageMapper, and Image.create decides the result.
     */
    private fun AssetDto.File.toImage(): Image? {
        return Image.create(id ?: return null, imageMapper.mapVersions(versions))
    }
}
