/*
 * Builds a SubSearchPostsViewModel from four providers. get asks each provider for a value, in the
 * order application, page element factory, saved state handle, network search posts, and passes
 * them straight to the view model's constructor. Nothing is cached, so each get creates a new view
 * model. create builds the factory, and newInstance builds the view model from already-resolved
 * values without going through the providers.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.search.data.NetworkSearchPosts;
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubSearchPostsFragment_SubSearchPostsViewModel_Factory implements Factory<SubSearchPostsFragment.SubSearchPostsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PostPageElementFactory.Factory> factoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NetworkSearchPosts> networkSearchPostsProvider;

  public SubSearchPostsFragment_SubSearchPostsViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<PostPageElementFactory.Factory> factoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NetworkSearchPosts> networkSearchPostsProvider) {
    this.applicationProvider = applicationProvider;
    this.factoryProvider = factoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.networkSearchPostsProvider = networkSearchPostsProvider;
  }

  @Override
  public SubSearchPostsFragment.SubSearchPostsViewModel get() {
    // Values are fetched left to right. A provider that throws stops construction before any view
    // model exists.
    return newInstance(applicationProvider.get(), factoryProvider.get(), savedStateHandleProvider.get(), networkSearchPostsProvider.get());
  }

  public static SubSearchPostsFragment_SubSearchPostsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<PostPageElementFactory.Factory> factoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NetworkSearchPosts> networkSearchPostsProvider) {
    return new SubSearchPostsFragment_SubSearchPostsViewModel_Factory(applicationProvider, factoryProvider, savedStateHandleProvider, networkSearchPostsProvider);
  }

  /**
   * The arguments are passed to the constructor unchanged and in the same order.
   */
  public static SubSearchPostsFragment.SubSearchPostsViewModel newInstance(Application application,
      PostPageElementFactory.Factory factory, SavedStateHandle savedStateHandle,
      NetworkSearchPosts networkSearchPosts) {
    return new SubSearchPostsFragment.SubSearchPostsViewModel(application, factory, savedStateHandle, networkSearchPosts);
  }
}
