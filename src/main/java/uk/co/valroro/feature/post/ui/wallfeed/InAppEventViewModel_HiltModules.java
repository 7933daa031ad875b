/*
 * Registers InAppEventViewModel in Hilt's ViewModel map. BindsModule, installed in
 * ViewModelComponent, binds the instance under the class key. KeyModule, installed in
 * ActivityRetainedComponent, adds the same class key to the key set. Both modules must use the
 * same key for the lookup to match.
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
    topLevelClass = InAppEventViewModel.class
)
public final class InAppEventViewModel_HiltModules {
  private InAppEventViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(InAppEventViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(InAppEventViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(InAppEventViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key of this map entry carries information, and the value is always true.
      return true;
    }
  }
}
