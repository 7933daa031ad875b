/*
 * Registers WallFeedViewModel in Hilt's ViewModel map. BindsModule, installed in
 * ViewModelComponent, binds the instance under the WallFeedViewModel class key. KeyModule,
 * installed in ActivityRetainedComponent, adds that same key to the key set, so both must name the
 * same class.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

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
    topLevelClass = WallFeedViewModel.class
)
public final class WallFeedViewModel_HiltModules {
  private WallFeedViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(WallFeedViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(WallFeedViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(WallFeedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key of this entry carries information, and the Boolean value is always
      // true.
      return true;
    }
  }
}
