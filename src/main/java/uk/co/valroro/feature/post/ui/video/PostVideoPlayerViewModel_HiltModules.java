/*
 * Registers PostVideoPlayerViewModel with Hilt. BindsModule puts the view model into the
 * ViewModelComponent's map under its class key. KeyModule adds the same class key, with a boolean
 * value, to a map in the ActivityRetainedComponent.
 */
package uk.co.valroro.feature.post.ui.video;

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
    topLevelClass = PostVideoPlayerViewModel.class
)
public final class PostVideoPlayerViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules.
   */
  private PostVideoPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PostVideoPlayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PostVideoPlayerViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(PostVideoPlayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key carries meaning; the constant true just gives the map entry a value.
      return true;
    }
  }
}
