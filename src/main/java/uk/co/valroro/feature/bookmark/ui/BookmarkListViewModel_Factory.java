/*
 * Builds BookmarkListViewModel from a SavedStateHandle supplied by a provider. get pulls a handle
 * and passes it to newInstance, which only calls the constructor. Each get therefore yields a new
 * view model.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkListViewModel_Factory implements Factory<BookmarkListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BookmarkListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BookmarkListViewModel get() {
    // The handle is fetched when get runs, not stored at construction, so each view model receives
    // whatever the provider supplies at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static BookmarkListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BookmarkListViewModel_Factory(savedStateHandleProvider);
  }

  public static BookmarkListViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new BookmarkListViewModel(savedStateHandle);
  }
}
