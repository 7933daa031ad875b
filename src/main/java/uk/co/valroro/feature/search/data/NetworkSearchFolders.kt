/*
 * Searches archive folders on the server and turns each result page into domain folders. search
 * runs four Singles one after another through flatMap: the paywall, then the search response, then
 * the owned products, then the home navigation from configuration. Each request starts only after
 * the one before it succeeds, and a failure at any step fails the whole search. All four values
 * then meet in toFolderPage, which maps the folders and the pagination meta.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.data.FolderDto
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pagination.domain.PaginationMeta

class NetworkSearchFolders @Inject constructor(
    retrofit: Retrofit,
    private val folderMapper: FolderDto.Mapper,
    private val metaMapper: MetaDto.Mapper,
    private val getPaywall: GetPaywall,
    private val getConfiguration: GetConfiguration
) {
    private val searchApi = retrofit.create(SearchApi::class.java)
    private val purserApi = retrofit.create(PurserApi::class.java)

    /**
     * Only the first configuration emission is used. If the configuration stream completes without
     * emitting, firstOrError makes this Single fail, and the search fails with it.
     */
    private fun getLandingSection(): Single<Configuration.Navigation> {
        return getConfiguration()
            .take(1)
            .firstOrError()
            .map { it.homeNavigation }
    }

    private fun foldersWithOwnedProducts(
        paywall: Paywall,
        dto: SearchFoldersDto
    ): Single<Page<Folder>> {
        return purserApi.ownedProducts()
            .flatMap { ownedProducts ->
                withLandingSection(dto, paywall, ownedProducts)
            }
    }

    private fun withLandingSection(
        dto: SearchFoldersDto,
        paywall: Paywall,
        ownedProducts: OwnedProductsDto
    ): Single<Page<Folder>> {
        return getLandingSection()
            .map { landingSection ->
                toFolderPage(dto, paywall, ownedProducts, landingSection)
            }
    }

    private fun toFolderPage(
        dto: SearchFoldersDto,
        paywall: Paywall,
        ownedProducts: OwnedProductsDto,
        landingSection: Configuration.Navigation
    ): Page<Folder> {
        // A null folder list counts as empty, and mapNotNull drops every folder the mapper returns
        // null for. A page can therefore hold fewer folders than the server sent. Missing meta
        // falls back to a default PaginationMeta.
        return Page(dto.folders.orEmpty().mapNotNull {
            folderMapper.toFolder(it, paywall, ownedProducts, landingSection)
        }, dto.meta?.let { metaMapper(it) } ?: PaginationMeta())
    }

    /**
     * The query and page go to the API unchanged. The paywall is fetched before the search, so
     * every search waits for the paywall first.
     */
    fun search(query: String, page: Int): Single<Page<Folder>> = getPaywall()
        .flatMap { paywall ->
            searchApi.searchFolders(query, page)
                .flatMap { dto ->
                    foldersWithOwnedProducts(paywall, dto)
                }
        }
}
