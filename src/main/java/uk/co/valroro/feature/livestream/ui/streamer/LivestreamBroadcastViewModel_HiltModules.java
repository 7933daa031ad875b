/*
 * Registers LivestreamBroadcastViewModel with Hilt's view model map in two parts. BindsModule,
 * installed in the ViewModelComponent, exposes the injected view model as a ViewModel under its
 * class key. KeyModule, installed in the ActivityRetainedComponent, adds the same class key to the
 * key set that marks the view model as injectable by Hilt's factory.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = LivestreamBroadcastViewModel.class
)
public final class LivestreamBroadcastViewModel_HiltModules {
  /**
   * Private, so the outer class cannot be instantiated and only its nested modules are used.
   */
  private LivestreamBroadcastViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(LivestreamBroadcastViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LivestreamBroadcastViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(LivestreamBroadcastViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
       return true;
    }
  }
}
