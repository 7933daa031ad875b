/*
 * Registers SubSearchPostsViewModel with Hilt's view model map through two Dagger modules.
 * BindsModule, installed in the view model component, binds the concrete view model into the
 * ViewModel map under its class key. KeyModule, installed in the activity-retained component,
 * contributes true under that same class key to the key set. Both entries share one ClassKey, so
 * the map entry and the key-set entry refer to the same view model class.
 */
package uk.co.valroro.feature.search.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = SubSearchPostsFragment.class
)
public final class SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules {
  /**
   * The private constructor prevents instances; this class only groups the two modules.
   */
  private SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SubSearchPostsFragment.SubSearchPostsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        SubSearchPostsFragment.SubSearchPostsViewModel subSearchPostsViewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SubSearchPostsFragment.SubSearchPostsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // This constant is what the matching ProvideFactory hands to Dagger for the key-set entry.
      return true;
    }
  }
}
