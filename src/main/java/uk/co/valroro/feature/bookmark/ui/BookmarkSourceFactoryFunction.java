/*
 * Defers creation of a bookmarks paging source until invoked, acting as a no-argument Function0
 * that can be handed to a pager. The factory, paging config and request params are captured at
 * construction and passed unchanged every time: kind 0 builds an indexed source, and any other
 * kind builds a limited one.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.paging.PagingConfig;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams;

public final class BookmarkSourceFactoryFunction implements Function0 {
    // Selects which source this function creates.
    public final int kind;
    public final BookmarksSource.Factory factory;
    public final PagingConfig pagingConfig;
    public final BookmarkGetParams params;

    public BookmarkSourceFactoryFunction(BookmarksSource.Factory factory, PagingConfig pagingConfig,
            BookmarkGetParams params, int kind) {
        this.kind = kind;
        this.factory = factory;
        this.pagingConfig = pagingConfig;
        this.params = params;
    }

    @Override
    public final Object invoke() {
        // Each invoke call goes back to the factory, so two calls produce two factory calls rather
        // than a cached source.
        switch (this.kind) {
            case 0:
                return BookmarksSource.Factory.createIndexedSource(this.factory, this.pagingConfig, this.params);
            default:
                return BookmarksSource.Factory.createLimitedSource(this.factory, this.pagingConfig, this.params);
        }
    }
}
