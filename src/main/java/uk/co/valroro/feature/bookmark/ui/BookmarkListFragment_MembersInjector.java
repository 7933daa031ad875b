/*
 * Performs field injection for BookmarkListFragment. It keeps a provider of ErrorMapper, and on
 * injectMembers it asks the provider for an instance and writes it into the fragment's errorMapper
 * field. The static injectErrorMapper can also be called alone with an ErrorMapper that was
 * already obtained.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class BookmarkListFragment_MembersInjector implements MembersInjector<BookmarkListFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  public BookmarkListFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<BookmarkListFragment> create(
      Provider<ErrorMapper> errorMapperProvider) {
    return new BookmarkListFragment_MembersInjector(errorMapperProvider);
  }

  @Override
  public void injectMembers(BookmarkListFragment instance) {
    // Calls get() on each injection; whether that returns a shared ErrorMapper or a new one
    // depends on the provider's binding.
    injectErrorMapper(instance, errorMapperProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.bookmark.ui.BookmarkListFragment.errorMapper")
  public static void injectErrorMapper(BookmarkListFragment instance, ErrorMapper errorMapper) {
    // This is a direct field write, so errorMapper must be visible from this package, not private.
    instance.errorMapper = errorMapper;
  }
}
