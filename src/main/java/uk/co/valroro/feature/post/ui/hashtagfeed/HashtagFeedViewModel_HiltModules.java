/*
 * Registers HashtagFeedViewModel with Hilt's view model lookup in two parts. KeyModule, in the
 * activity-retained component, adds the class to the key set of Hilt view models. BindsModule, in
 * the view model component, binds the concrete class into the ViewModel map under the same class
 * key.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = HashtagFeedViewModel.class
)
public final class HashtagFeedViewModel_HiltModules {
  private HashtagFeedViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(HashtagFeedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only fills the map entry; the class key is what marks the view model as
      // present.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(HashtagFeedViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(
        HashtagFeedViewModel viewModel);
  }
}
