/*
 * Registers DeepLinkBanner.ViewModel with Hilt's view model lookup in two parts. BindsModule maps
 * the view model class key to the instance inside the ViewModelComponent. KeyModule adds only a
 * marker under the same key, and that marker is visible from both the activity-retained and the
 * view model components. The two entries are matched only by that shared LazyClassKey.
 */
package uk.co.valroro.feature.account.ui.gcm;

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
    topLevelClass = DeepLinkBanner.class
)
public final class DeepLinkBanner_ViewModel_HiltModules {
  private DeepLinkBanner_ViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(DeepLinkBanner.ViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(DeepLinkBanner.ViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class, ViewModelComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(DeepLinkBanner.ViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of this entry under the class key matters; the boolean carries no choice
      // because it is always true.
      return true;
    }
  }
}
