/*
 * Loads folders and asset pages from the folder API and maps each response together with the
 * paywall, the owned products from the purchase API and, for folders, the home navigation read
 * from the configuration. Public methods choose the request and hand the unsubscribed request
 * Single to a private extension, which subscribes to it inside a flatMap chain. The calls
 * therefore run one after another, and any failing call fails the result. Single-folder methods
 * also set the folder's isRoot flag from the call that selected it.
 */
package uk.co.valroro.feature.folder.data

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

/**
 * Holds no state besides the two API proxies, so the public methods can be called in any order.
 */
class ArchiveRepository @Inject constructor(
    retrofit: Retrofit,
    private val getConfiguration: GetConfiguration,
    private val assetMapper: AssetMapper,
    private val getPaywall: GetPaywall,
    private val metaMapper: MetaDto.Mapper,
    private val folderMapper: FolderDto.Mapper
) {

    companion object {
        private const val ARCHIVE_FOLDER_TAG = "archive"
        private const val ARCHIVE_FOLDER_ID = "1"
    }

    /**
     * Both proxies are created once from the injected Retrofit when the repository is built.
     */
    private val folderApi =
        retrofit.create(FolderApi::class.java)

    private val purserApi =
        retrofit.create(PurserApi::class.java)

    /**
     * Because onErrorResumeNext wraps the whole chain, a 404 from any request in it, the
     * owned-products call included, switches to the fixed folder ID. Other errors, and a response
     * with no folder, reach the caller unchanged. Whichever folder loads is marked as root.
     */
    fun fetchArchiveFolder(): Single<Folder> {
        return folderApi.getTaggedFolder(ARCHIVE_FOLDER_TAG)
            .fetchFolderWithPaywall()
            .onErrorResumeNext {
                if (it.isNotFoundError()) {
                    // no folder is tagged as archive, fall back to folder 1
                    folderApi.getFolder(ARCHIVE_FOLDER_ID)
                        .fetchFolderWithPaywall()
                } else {
                    Single.error(it)
                }
            }
            .map { it.copy(isRoot = true) }
    }

    /**
     * isRoot is true only when the home navigation matches the requested ID. The configuration is
     * read again here, after the mapper has already used it.
     */
    fun fetchFolderById(archiveFolderId: String): Single<Folder> {
        return folderApi.getFolder(archiveFolderId)
            .fetchFolderWithPaywall()
            .flatMap { folder ->
                getLandingSection()
                    .map { landingSection -> folder.copy(isRoot = landingSection.matchesId(archiveFolderId)) }
            }
    }

    /**
     * Root status compares the tag itself with the navigation's archive folder ID, so a folder
     * counts as root only when it was requested under a tag equal to that ID.
     */
    fun fetchTaggedFolder(tag: String): Single<Folder> {
        return folderApi.getTaggedFolder(tag)
            .fetchFolderWithPaywall()
            .flatMap { folder ->
                getLandingSection()
                    .map { landingSection -> folder.copy(isRoot = landingSection.archiveFolderId == tag) }
            }
    }

    /**
     * An Id key requests by ID and a Url key requests the given URL. Both pass the key's limit and
     * share the same mapping.
     */
    fun searchFolders(searchKey: SearchKey): Single<Page<Folder>> {
        val folders = when (searchKey) {
            is SearchKey.Id -> folderApi.getFolders(searchKey.id, searchKey.limit)
            is SearchKey.Url -> folderApi.getNextFolders(searchKey.url, searchKey.limit)
        }

        return folders.fetchPageWithPaywall()
    }

    fun searchAssets(searchKey: SearchKey): Single<Page<Asset>> {
        val assets = when (searchKey) {
            is SearchKey.Id -> folderApi.getFiles(searchKey.id, searchKey.limit)
            is SearchKey.Url -> folderApi.getNextFiles(searchKey.url, searchKey.limit)
        }

        return assets.fetchAssetsWithPaywall()
    }

    /**
     * Uses only the first configuration emission. If the source completes without emitting,
     * firstOrError fails with NoSuchElementException.
     */
    private fun getLandingSection(): Single<Configuration.Navigation> {
        return getConfiguration().take(1).firstOrError().map(Configuration::homeNavigation)
    }

    /**
     * The receiver request is subscribed only after the paywall arrives, and the navigation and
     * owned products are then fetched in turn. A null folder, or a null from the mapper, leaves
     * the Maybe empty, and toSingle turns that into a NoSuchElementException.
     */
    private fun Single<FolderDtoResponse>.fetchFolderWithPaywall(): Single<Folder> {
        return getPaywall.mapBillingErrors()
            .flatMapMaybe { paywall ->
                this
                    .toMaybe()
                    .flatMap { folderResponse ->
                        getLandingSection()
                            .flatMapMaybe { landingSection ->
                                purserApi.ownedProducts()
                                    .flatMapMaybe { ownedProducts ->
                                        // a missing folder completes the Maybe empty
                                        Maybe.fromCallable<Folder> {
                                            folderResponse.folder?.let { folderMapper.toFolder(it, paywall, ownedProducts, landingSection) }
                                        }
                                    }
                            }

                    }
            }
            .toSingle()
    }

    /**
     * Paywall, owned products and navigation are all fetched before the page request is
     * subscribed, so a failure in any earlier step means the page is never requested.
     */
    private fun Single<FoldersDtoResponse>.fetchPageWithPaywall(): Single<Page<Folder>> {
        return getPaywall.mapBillingErrors()
            .flatMap { paywall ->
                purserApi.ownedProducts()
                    .flatMap { ownedProducts ->
                        getLandingSection()
                            .flatMap { landingSection ->
                                this
                                    .map { folders ->
                                        folders.toFolderPage(
                                            paywall,
                                            ownedProducts,
                                            landingSection)
                                    }
                            }
                    }
            }
    }

    /**
     * Follows the same order as the folder page but without the navigation, which the asset mapper
     * does not take.
     */
    private fun Single<AssetsDtoResponse>.fetchAssetsWithPaywall(): Single<Page<Asset>> {
        return getPaywall.mapBillingErrors()
            .flatMap { paywall ->
                purserApi.ownedProducts().flatMap { ownedProducts ->
                    this.map { assets ->
                        assets.toAssetPage(paywall, ownedProducts)
                    }
                }
            }
    }

    /**
     * A null folder list gives an empty page. Entries the mapper returns null for are dropped, so
     * data can be shorter than the response list.
     */
    private fun FoldersDtoResponse.toFolderPage(
        paywall: Paywall,
        ownedProducts: OwnedProductsDto,
        landingSection: Configuration.Navigation
    ): Page<Folder> {
        return Page(
            meta = meta.let { metaMapper(it) },
            data = folders
                .orEmpty()
                .mapNotNull { folderMapper.toFolder(it, paywall, ownedProducts, landingSection) }
        )
    }

    /**
     * Handles assets the same way: a null list becomes empty and unmapped entries are dropped.
     */
    private fun AssetsDtoResponse.toAssetPage(
        paywall: Paywall,
        ownedProducts: OwnedProductsDto
    ): Page<Asset> {
        return Page(
            meta = meta.let { metaMapper(it) },
            data = assets.orEmpty().mapNotNull { assetMapper(it, paywall, ownedProducts) }
        )
    }

    /**
     * Only an HTTP 404 counts. Network failures and other status codes are not treated as a
     * missing folder.
     */
    private fun Throwable.isNotFoundError() = this is HttpException && code() == 404
}
