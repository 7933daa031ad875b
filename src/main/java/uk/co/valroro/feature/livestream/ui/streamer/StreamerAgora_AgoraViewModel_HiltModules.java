/*
 * Registers StreamerAgora.AgoraViewModel with Hilt's view model map. BindsModule, installed in the
 * ViewModelComponent, exposes the injected view model as a ViewModel keyed by its class.
 * KeyModule, installed in the ActivityRetainedComponent, puts the same class key into the key set
 * that marks it as a Hilt-injected view model.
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
    topLevelClass = StreamerAgora.AgoraViewModel.class
)
public final class StreamerAgora_AgoraViewModel_HiltModules {
  /**
   * Private, so the outer class cannot be instantiated and only its nested modules are used.
   */
  private StreamerAgora_AgoraViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(StreamerAgora.AgoraViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StreamerAgora.AgoraViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(StreamerAgora.AgoraViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
       return true;
    }
  }
}
