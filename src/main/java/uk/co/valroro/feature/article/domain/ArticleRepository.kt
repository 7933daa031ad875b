/*
 * Fetches article assets through a Retrofit service and converts each response into a domain asset
 * using the current paywall, which is loaded before every asset request. Liking and unliking send
 * the change first and then reload the asset, so callers receive its updated state.
 */
package uk.co.valroro.feature.article.domain

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.article.data.ArticleConverter
import uk.co.valroro.feature.article.data.ArticleResponseDto
import uk.co.valroro.feature.article.data.ArticleServiceRetrofit
import uk.co.valroro.feature.article.data.LikesResponseDto
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall

class ArticleRepository @Inject internal constructor(
    retrofit: Retrofit,
    private val getPaywall: GetPaywall,
    private val articleConverter: ArticleConverter
) {
    private val service: ArticleServiceRetrofit =
        retrofit.create(ArticleServiceRetrofit::class.java)

    /**
     * The reload starts only after the like request completes; if that request fails, the error is
     * passed on and no asset is loaded.
     */
    fun likeAsset(assetId: String, articleId: String): Maybe<ArticleAsset> =
        service.createLike("files", assetId, "")
            .andThen(loadAssetMaybe(articleId))

    fun unlikeAsset(assetId: String, articleId: String): Maybe<ArticleAsset> =
        service.deleteLike("files", assetId)
            .andThen(loadAssetMaybe(articleId))

    /**
     * The asset request is not sent until the paywall has been obtained, because the conversion
     * needs it.
     */
    fun loadAssetMaybe(articleFileId: String): Maybe<ArticleAsset> = getPaywall()
        .flatMapMaybe { fetchAssetMaybe(articleFileId, it) }

    fun getLikesCount(articleId: String): Single<Int> = service.getLikesCount("Asset", articleId)
        .map(::countLikes)

    private fun fetchAssetMaybe(
        articleFileId: String,
        paywall: Paywall
    ): Maybe<ArticleAsset> =
        service.getArticleAsset(articleFileId)
            .flatMapMaybe { toAssetMaybe(it, paywall) }

    /**
     * fromCallable turns a null conversion result into an empty Maybe and a thrown exception into
     * an error.
     */
    private fun toAssetMaybe(dto: ArticleResponseDto, paywall: Paywall): Maybe<ArticleAsset> =
        Maybe.fromCallable { dto.toArticleAsset(paywall) }

    private fun ArticleResponseDto.toArticleAsset(paywall: Paywall) =
        articleConverter.toArticleAsset(asset, paywall)

    companion object {
        private fun countLikes(dto: LikesResponseDto): Int {
            // A missing likes list counts as zero; a list of three entries gives 3.
            return dto.likes?.size ?: 0
        }
    }
}
