/*
 * Makes PostOnWallViewModel visible to Hilt's view-model lookup. KeyModule adds its class to the
 * HiltViewModelMap.KeySet map in the activity-retained component. BindsModule, installed in the
 * view-model component, exposes a PostOnWallViewModel as a ViewModel under the same class key.
 */
package uk.co.valroro.feature.post.ui.create;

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

@OriginatingElement(topLevelClass = PostOnWallViewModel.class)
public final class PostOnWallViewModel_HiltModules {
  private PostOnWallViewModel_HiltModules() {}

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @ClassKey(PostOnWallViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds the concrete view model, whose dependencies come from PostOnWallViewModel_Factory, as
     * a plain ViewModel so it can be looked up by its class.
     */
    @Binds
    @IntoMap
    @ClassKey(PostOnWallViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PostOnWallViewModel vm);
  }
}
