/*
 * Turns a fetched bookmark page into a domain Page of Bookmark. Each entry is combined with the
 * groups, paywall, owned products and navigation settings the caller supplies. Posts go through
 * PostsConverter, folders go through the folder mapper, and the metadata mapper handles paging.
 */
package uk.co.valroro.feature.bookmark.data

import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.FolderDto
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

class BookmarkMapper @Inject constructor(
    private val metadataMapper: MetaDto.Mapper,
    private val postsConverter: PostsConverter,
    private val folderMapper: FolderDto.Mapper
) {

	fun mapPage(
		dto: BookmarkListDto,
		groupList: List<Group>,
		paywall: Paywall,
		ownedProducts: OwnedProductsDto,
		homeNavigation: Configuration.Navigation
	): Page<Bookmark> {
		// Indexed by id so that each post's wall can be matched to its group in one lookup.
		val groups = groupList.associateBy { it.id }
		val meta = metadataMapper(dto.meta)

		// Null entries, and entries with neither a post nor a folder, are dropped. The page may
		// therefore hold fewer items than the server sent.
		val bookmarks = dto.bookmarks.orEmpty().mapNotNull {
			val post = it?.bookmarkable?.post
			var resultBookmark: Bookmark? = null
			// A post takes precedence, so an entry carrying both a post and a folder maps to the
			// post only.
			if (post != null) {
				resultBookmark = postsConverter.toPost(post, paywall)
				// Attach the group the post was published in, when it is known
				val wallId = post.wall
				val group = groups[wallId]
				if (group != null) {
					resultBookmark = resultBookmark.copy(group = group)
				}
			} else {
				val folder = it?.bookmarkable?.folder
				if (folder != null) {
					resultBookmark = folderMapper.toFolder(folder, paywall, ownedProducts, homeNavigation)
				}
			}
			return@mapNotNull resultBookmark
		}

		return Page(bookmarks, meta)
	}
}
