/*
 * Registers SubSearchMembersViewModel with Hilt's view model lookup through two modules.
 * BindsModule, in the ViewModelComponent, maps the view model's class to the view model in the
 * ViewModel map. KeyModule, in the activity-retained component, maps that same class to true in
 * the key-set map, marking the class as one Hilt creates.
 */
package uk.co.valroro.feature.search.ui;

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
    topLevelClass = SubSearchMembersFragment.SubSearchMembersViewModel.class
)
public final class SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules {
  private SubSearchMembersFragment_SubSearchMembersViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SubSearchMembersFragment.SubSearchMembersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel provide(
        SubSearchMembersFragment.SubSearchMembersViewModel subSearchMembersViewModel);
  }

  /**
   * The key set is installed one level up from BindsModule, in the activity-retained component
   * rather than the view-model component.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SubSearchMembersFragment.SubSearchMembersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
