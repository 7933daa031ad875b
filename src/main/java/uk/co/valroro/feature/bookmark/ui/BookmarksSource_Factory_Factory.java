/*
 * Builds BookmarksSource.Factory instances, the type that BookmarkViewModel receives, out of the
 * Application, a GetBookmarks source and a BookmarkUIMapper. The providers are stored at
 * construction and read only when get runs. get reads each one once per call, in the order the
 * Factory constructor takes them.
 */
package uk.co.valroro.feature.bookmark.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.bookmark.data.GetBookmarks;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarksSource_Factory_Factory implements Factory<BookmarksSource.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetBookmarks> bookmarksProvider;

  private final Provider<BookmarkUIMapper> mapperProvider;

  public BookmarksSource_Factory_Factory(Provider<Application> applicationProvider,
      Provider<GetBookmarks> bookmarksProvider, Provider<BookmarkUIMapper> mapperProvider) {
    this.applicationProvider = applicationProvider;
    this.bookmarksProvider = bookmarksProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BookmarksSource.Factory get() {
    // Every get builds a new Factory; none is cached here.
    return newInstance(applicationProvider.get(), bookmarksProvider.get(), mapperProvider.get());
  }

  public static BookmarksSource_Factory_Factory create(Provider<Application> applicationProvider,
      Provider<GetBookmarks> bookmarksProvider, Provider<BookmarkUIMapper> mapperProvider) {
    return new BookmarksSource_Factory_Factory(applicationProvider, bookmarksProvider, mapperProvider);
  }

  public static BookmarksSource.Factory newInstance(Application application,
      GetBookmarks bookmarks, BookmarkUIMapper mapper) {
    // newInstance skips the providers entirely, for callers that already hold the three values.
    return new BookmarksSource.Factory(application, bookmarks, mapper);
  }
}
