/*
 * Builds SubSearchHashtagsViewModel instances from the Application, a
 * HashtagPageElementFactory.Factory, the SavedStateHandle and a SearchHashtags dependency. get()
 * resolves the four providers and hands the values to newInstance, which calls the view model
 * constructor; create() only stores the providers. Nothing is cached, so each get() call yields a
 * new view model.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.hashtag.domain.SearchHashtags;
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory implements Factory<SubSearchHashtagsFragment.SubSearchHashtagsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<HashtagPageElementFactory.Factory> pageElementFactoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Declared last and passed last: unlike the groups factory, the data dependency comes after the
   * saved-state handle here.
   */
  private final Provider<SearchHashtags> hashtagsProvider;

  public SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<HashtagPageElementFactory.Factory> pageElementFactoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> hashtagsProvider) {
    this.applicationProvider = applicationProvider;
    this.pageElementFactoryProvider = pageElementFactoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.hashtagsProvider = hashtagsProvider;
  }

  @Override
  public SubSearchHashtagsFragment.SubSearchHashtagsViewModel get() {
    // The argument order is app, page-element factory, saved state, hashtags. Because all four
    // types differ, swapping two of them would not compile, so the types themselves check the
    // order.
    return newInstance(applicationProvider.get(), pageElementFactoryProvider.get(), savedStateHandleProvider.get(), hashtagsProvider.get());
  }

  /**
   * Only wraps the providers; resolving them is deferred to get().
   */
  public static SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<HashtagPageElementFactory.Factory> pageElementFactoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> hashtagsProvider) {
    return new SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory(applicationProvider, pageElementFactoryProvider, savedStateHandleProvider, hashtagsProvider);
  }

  /**
   * Static constructor wrapper usable without providers. It adds no checks, so any null argument
   * reaches the view model constructor unchanged.
   */
  public static SubSearchHashtagsFragment.SubSearchHashtagsViewModel newInstance(Application app,
      HashtagPageElementFactory.Factory pageElementFactory, SavedStateHandle savedStateHandle,
      SearchHashtags hashtags) {
    return new SubSearchHashtagsFragment.SubSearchHashtagsViewModel(app, pageElementFactory, savedStateHandle, hashtags);
  }
}
