/*
 * Loads one page of bookmarks for the given params and maps it into domain objects. The calls run
 * one after another: the first emitted group list, the bookmark page, the first configuration, the
 * paywall and the owned products. BookmarkMapper then combines them. Any failure along the chain
 * fails the Single, except an HTTP 404 from any step, which yields an empty page.
 */
package uk.co.valroro.feature.bookmark.data

import io.reactivex.Single
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.lib.pagination.domain.Page

class GetBookmarks @Inject constructor(
	private val bookmarkMapper: BookmarkMapper,
	private val observeGroups: ObserveGroups,
	private val getPaywall: GetPaywall,
	private val getConfiguration: GetConfiguration,
	retrofit: Retrofit
) {
	private val bookmarkApi = retrofit.create<BookmarkApi>()
	private val purserApi = retrofit.create<PurserApi>()

	fun observeBookmarks(params: BookmarkGetParams): Single<Page<Bookmark>> {
		// Only POST and FOLDER map to API type names, and other types are dropped. If none remain,
		// no bookmarkable_type[] filter is sent.
		val stringParams = params.types
			.map { type ->
				when(type) {
					BookmarkType.POST -> "Post"
					BookmarkType.FOLDER -> "Folder"
					else -> null
				}
			}
			.filterNotNull()
			.toTypedArray()

		return observeGroups()
		.take(1)
		.firstOrError()
		.map {
			it.data
		}
		.flatMap { groups ->
			bookmarkApi.getBookmarks(params.perPage, params.page, *stringParams)
				.flatMap { page ->
					getConfiguration()
					.take(1)
					.firstOrError()
					.flatMap { config ->
						getPaywall()
						.flatMap { paywall ->
							purserApi.ownedProducts()
							.map { ownedProducts ->
								bookmarkMapper.mapPage(page, groups, paywall, ownedProducts, config.homeNavigation)
							}
						}
					}
				}
		}
		// A missing bookmark list is reported as an empty page
		.onErrorResumeNext { error ->
			if (error is HttpException && error.code() == HttpURLConnection.HTTP_NOT_FOUND) {
				// The handler covers the whole chain, so a 404 from the owned products request
				// also ends up as an empty page.
				Single.just(Page.Companion.empty())
			} else {
				Single.error(error)
			}
		}
	}
}
