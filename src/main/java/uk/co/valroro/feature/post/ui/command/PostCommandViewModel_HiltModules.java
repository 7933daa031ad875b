/*
 * Registers PostCommandViewModel with Hilt's view-model lookup in two halves. KeyModule puts the
 * class key into the HiltViewModelMap.KeySet map in the activity-retained component. BindsModule,
 * installed in the view-model component, maps the same class key to the instance bound as a
 * ViewModel.
 */
package uk.co.valroro.feature.post.ui.command;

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

@OriginatingElement(topLevelClass = PostCommandViewModel.class)
public final class PostCommandViewModel_HiltModules {
  private PostCommandViewModel_HiltModules() {}

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @ClassKey(PostCommandViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no information of its own; the entry under the class key is what the key
      // set records.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @ClassKey(PostCommandViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PostCommandViewModel vm);
  }
}
