/*
 * Registers GroupInfoViewModel with Hilt through two nested modules. BindsModule, installed in
 * ViewModelComponent, puts the view model into the HiltViewModelMap keyed by its class. KeyModule,
 * installed in SingletonComponent, adds the same class key to the HiltViewModelMap key set.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = GroupInfoViewModel.class
)
public final class GroupInfoViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two modules and is never
   * instantiated.
   */
  private GroupInfoViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(GroupInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(GroupInfoViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(GroupInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry is keyed by GroupInfoViewModel.class, and its value is always true.
      return true;
    }
  }
}
