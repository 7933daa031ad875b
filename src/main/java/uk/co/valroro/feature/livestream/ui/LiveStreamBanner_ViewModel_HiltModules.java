/*
 * Registers LiveStreamBanner.ViewModel with Hilt's view-model lookup through two nested Dagger
 * modules. BindsModule, installed in ViewModelComponent, adds the view model to a map keyed by its
 * class under the HiltViewModelMap qualifier, so it can be fetched as a plain androidx ViewModel.
 * KeyModule, installed in ActivityRetainedComponent, contributes true under the same class key to
 * the HiltViewModelMap.KeySet map, so the class key appears in that key set.
 */
package uk.co.valroro.feature.livestream.ui;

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

@OriginatingElement(topLevelClass = LiveStreamBanner.class)
public final class LiveStreamBanner_ViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two modules and is not meant to be
   * instantiated.
   */
  private LiveStreamBanner_ViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(LiveStreamBanner.ViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LiveStreamBanner.ViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(LiveStreamBanner.ViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {

      return true;
    }
  }
}
