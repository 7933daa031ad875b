/*
 * Registers MusicAlbumsFragmentViewModel with the injection framework in two halves: BindsModule
 * puts the view model into the class-keyed ViewModel map of the view-model component, and
 * KeyModule adds the same class key to a key set in the activity-retained component, marking the
 * class as injectable before any view model exists.
 */
package uk.co.valroro.feature.music.ui;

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
    topLevelClass = MusicAlbumsFragmentViewModel.class
)
public final class MusicAlbumsFragmentViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two modules and is never instantiated.
   */
  private MusicAlbumsFragmentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(MusicAlbumsFragmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MusicAlbumsFragmentViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(MusicAlbumsFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
