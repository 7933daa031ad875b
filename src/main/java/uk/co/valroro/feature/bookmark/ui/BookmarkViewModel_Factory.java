/*
 * Creates BookmarkViewModel objects from three dependencies: an IsBookmarked check, a
 * ToggleBookmark action and a BookmarksSource.Factory. The constructor and create only store the
 * providers. Nothing is resolved until get, which asks each provider once per call and passes the
 * results to newInstance in the order the view model's constructor takes them. newInstance can
 * also be called directly with dependencies that are already built.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.bookmark.domain.IsBookmarked;
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  private final Provider<IsBookmarked> isBookmarkedProvider;

  private final Provider<ToggleBookmark> toggleBookmarkProvider;

  /**
   * This holds a provider of a factory rather than of a BookmarksSource, so the view model gets
   * the means to build its source instead of a finished source.
   */
  private final Provider<BookmarksSource.Factory> sourceFactoryProvider;

  public BookmarkViewModel_Factory(Provider<IsBookmarked> isBookmarkedProvider,
      Provider<ToggleBookmark> toggleBookmarkProvider,
      Provider<BookmarksSource.Factory> sourceFactoryProvider) {
    this.isBookmarkedProvider = isBookmarkedProvider;
    this.toggleBookmarkProvider = toggleBookmarkProvider;
    this.sourceFactoryProvider = sourceFactoryProvider;
  }

  @Override
  public BookmarkViewModel get() {
    // Each call builds a new BookmarkViewModel with dependencies fetched fresh from the providers.
    return newInstance(isBookmarkedProvider.get(), toggleBookmarkProvider.get(), sourceFactoryProvider.get());
  }

  public static BookmarkViewModel_Factory create(Provider<IsBookmarked> isBookmarkedProvider,
      Provider<ToggleBookmark> toggleBookmarkProvider,
      Provider<BookmarksSource.Factory> sourceFactoryProvider) {
    return new BookmarkViewModel_Factory(isBookmarkedProvider, toggleBookmarkProvider, sourceFactoryProvider);
  }

  public static BookmarkViewModel newInstance(IsBookmarked isBookmarked,
      ToggleBookmark toggleBookmark, BookmarksSource.Factory sourceFactory) {
    return new BookmarkViewModel(isBookmarked, toggleBookmark, sourceFactory);
  }
}
