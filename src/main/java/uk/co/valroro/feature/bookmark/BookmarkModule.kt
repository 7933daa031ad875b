/*
 * Hilt module in the singleton component that binds the network implementations to the bookmark
 * domain interfaces. Injecting IsBookmarked or ToggleBookmark therefore yields NetworkIsBookmarked
 * or NetworkToggleBookmark.
 */
package uk.co.valroro.feature.bookmark

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark
import uk.co.valroro.feature.bookmark.domain.IsBookmarked
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark

@Module
@InstallIn(SingletonComponent::class)
@Suppress("UnnecessaryAbstractClass")
abstract class BookmarkModule {

	@Binds
	@Reusable
	abstract fun bindIsBookmarked(network: NetworkIsBookmarked): IsBookmarked

	@Binds
	@Reusable
	abstract fun bindToggleBookmark(network: NetworkToggleBookmark): ToggleBookmark
}
