/*
 * Callable as a function; the network version emits the item's new bookmark state.
 */
package uk.co.valroro.feature.bookmark.domain

import io.reactivex.Single

fun interface ToggleBookmark : (Bookmark) -> Single<Boolean>
