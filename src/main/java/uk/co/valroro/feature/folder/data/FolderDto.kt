/*
 * Holds a folder as Gson reads it from JSON, with every field nullable, and turns it into a domain
 * Folder. Mapper.toFolder is the only way out. It fills absent flags and counts with false or
 * zero, takes images from either the top-level Images or the Meta block, and resolves premium
 * status from the paywall and owned products the caller supplies. The DTO itself implements
 * SubscriptionScope and IAPScope through productId and planRestrictions, so the whole object is
 * handed to PremiumStatusMapper.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.data.IAPScope
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus

/**
 * A folder groups content such as articles, media assets and nested folders. A folder can be
 * annotated as premium content, which will then be locked behind a paywall.
 */
class FolderDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("parent_folder_id") val parentFolderId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("view_type") val viewType: String? = null,
    @SerializedName("premium_only") val premiumOnly: Boolean? = null,
    @SerializedName("has_nested_folders") val hasNestedFolders: Boolean? = null,
    @SerializedName("nested_folders_count") val nestedFoldersCount: Int? = null,
    @SerializedName("assets_count") val assetsCount: Int? = null,
    @SerializedName("has_assets") val hasAssets: Boolean? = null,
    @SerializedName("hide_names") val hideNames: Boolean? = null,
    @SerializedName("product_name") override val productId: String? = null,
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("images") val images: Images? = null,
    @SerializedName("subscription_plan_restrictions") override val planRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null,
) : SubscriptionScope, IAPScope {

    /**
     * Holds no state beyond its two injected mappers, so one instance can map any number of
     * folders.
     */
    class Mapper @Inject constructor(
        private val imageMapper: ImageMapper,
        private val premiumStatusMapper: PremiumStatusMapper,
    ) {
        /**
         * Returns null only when the id is missing; every other absent field gets a default or
         * stays null on the Folder. The root flag comes from homeNavigation.matchesId on the
         * raw id, so it depends on the caller's navigation configuration rather than on the JSON.
         */
        fun toFolder(
            dto: FolderDto,
            paywall: Paywall,
            ownedProducts: OwnedProductsDto,
            homeNavigation: Configuration.Navigation,
        ): Folder? {
            // Meta supplies the description, link URLs, link flags, the banner from secondaryImage
            // and the fallback cover; when meta is null these all become null or false.
            val meta = dto.meta
            // Some folders seems to have their cover+banner image directly attached to the top
            // level top image object. For other folders, we want to fetch the image from the meta.
            val cover = dto.images?.cover?.let { imageMapper.toImage(it) }
                ?: meta?.coverImage?.let { imageMapper.toImage(it) } // Sometimes, cover images are put into the meta
            // The early return inside the id argument leaves the function before any Folder is
            // built. viewType maps the four known strings and treats null or any other value, such
            // as "grid", as FOLDER. artwork is read only from the top-level images thumbnail.
            return Folder(
                id = dto.id ?: return null,
                parentFolderId = dto.parentFolderId,
                name = dto.name,
                viewType = when (dto.viewType) {
                    "article_list" -> Folder.ViewType.ARTICLE_LIST
                    "folder" -> Folder.ViewType.FOLDER
                    "gallery" -> Folder.ViewType.GALLERY
                    "list" -> Folder.ViewType.LIST
                    else -> Folder.ViewType.FOLDER
                },
                premiumOnly = dto.premiumOnly ?: false,
                hasNestedFolders = dto.hasNestedFolders ?: false,
                nestedFoldersCount = dto.nestedFoldersCount ?: 0,
                assetsCount = dto.assetsCount ?: 0,
                hasAssets = dto.hasAssets ?: false,
                hideNames = dto.hideNames ?: false,
                productName = dto.productId,
                description = meta?.description,
                iosLinkUrl = meta?.iosLinkUrl,
                androidLinkUrl = meta?.androidLinkUrl,
                linkUrl = meta?.linkUrl,
                linksAppearNative = meta?.linksAppearNative ?: false,
                linksShareable = meta?.linksShareable ?: false,
                coverImage = cover,
                thumbnail = dto.images?.thumbnail?.let { imageMapper.toImage(it) },
                secondaryImage = meta?.secondaryImage?.let { imageMapper.toImage(it) },
                images = dto.images?.cover?.let { imageMapper.toImage(it) },
                isRoot = homeNavigation.matchesId(dto.id),
                premiumStatus = dto.productId?.takeIf { it.isNotBlank() }
                    ?.let {
                        // The in-app path is taken only when productId is non-blank. A product
                        // "gold" is resolved against ownedProducts, while null, "" or "  " falls
                        // through to resolveSubscriptionStatus with the paywall.
                        premiumStatusMapper.resolveInAppStatus(dto, ownedProducts)
                    }
                    ?: premiumStatusMapper.resolveSubscriptionStatus(dto, paywall),
            )
        }
    }

    /**
     * Serves both as the folder's top-level images and as the type of Meta.images; cover and
     * thumbnail are each optional.
     */
    class Images(
        @SerializedName("thumbnail") val thumbnail: ImageDto? = null,
        @SerializedName("cover") val cover: ImageDto? = null,
    )

    /**
     * Every field is optional, and the mapper uses false for missing link flags.
     */
    class Meta(
        @SerializedName("description") val description: String? = null,
        @SerializedName("ios_link_url") val iosLinkUrl: String? = null,
        @SerializedName("android_link_url") val androidLinkUrl: String? = null,
        @SerializedName("link_url") val linkUrl: String? = null,
        @SerializedName("links_appear_native") val linksAppearNative: Boolean? = null,
        @SerializedName("links_shareable") val linksShareable: Boolean? = null,
        @SerializedName("cover_image") val coverImage: ImageDto? = null,
        @SerializedName("secondary_image") val secondaryImage: ImageDto? = null,
        @SerializedName("images") val images: Images? = null,
    )
}
