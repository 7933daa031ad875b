/*
 * Fetches one page of article search results as domain articles. It loads the paywall, then owned
 * products, then the search page, each call starting only after the previous one emits, so an
 * error at any step fails the returned Single. Each raw file is mapped together with the paywall
 * and owned products.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.folder.data.AssetMapper
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pagination.domain.PaginationMeta

class NetworkSearchArticles @Inject constructor(
    retrofit: Retrofit,
    private val assetMapper: AssetMapper,
    private val metaMapper: MetaDto.Mapper,
    private val getPaywall: GetPaywall
) {

    /**
     * Both API proxies are created once per instance from the injected Retrofit.
     */
    private val searchApi: SearchApi = retrofit.create(SearchApi::class.java)
    private val purserApi: PurserApi = retrofit.create(PurserApi::class.java)

    fun searchArticles(query: String, pageNumber: Int): Single<Page<Asset.Article>> {
        return getPaywall().flatMap { paywall ->
            flatMapOwnedProducts(query, pageNumber, paywall)
        }
    }

    private fun flatMapOwnedProducts(
        query: String,
        pageNumber: Int,
        paywall: Paywall
    ): Single<Page<Asset.Article>> {
        val resolver = purserApi.ownedProducts()

        return resolver.flatMap { ownedProductsDto ->
            mapSearchArticlesResponse(query, pageNumber, paywall, ownedProductsDto)
        }
    }

    private fun mapSearchArticlesResponse(
        query: String,
        pageNumber: Int,
        paywall: Paywall,
        ownedProducts: OwnedProductsDto
    ): Single<Page<Asset.Article>> = searchApi.searchArticles(query, pageNumber).map { response ->
        createArticlePage(paywall, ownedProducts, response)
    }

    private fun createArticlePage(
        paywall: Paywall,
        ownedProducts: OwnedProductsDto,
        response: SearchArticlesDto
    ): Page<Asset.Article> {
        // A missing files list gives an empty page, and missing meta gives a default
        // PaginationMeta. Files the mapper returns null for, and assets that are not articles, are
        // dropped, so 5 files with one unmapped and one non-article yield 3 items.
        return Page(
            response.files.orEmpty().mapNotNull {
                assetMapper(it, paywall, ownedProducts)
            }.filterIsInstance<Asset.Article>(),
            response.meta?.let { metaMapper(it) } ?: PaginationMeta()
        )
    }
}
