/*
 * Registers SubSearchGroupsViewModel with Hilt's view model lookup through two modules.
 * BindsModule puts the view model into the ViewModelComponent's ViewModel map keyed by its class,
 * so a lookup by class yields one built by its factory. KeyModule adds the same class key, with
 * the value true, to the key-set map in the activity-retained component, marking the class as one
 * Hilt creates.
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
    topLevelClass = SubSearchGroupsFragment.SubSearchGroupsViewModel.class
)
public final class SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules {
  private SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(SubSearchGroupsFragment.SubSearchGroupsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel provide(
        SubSearchGroupsFragment.SubSearchGroupsViewModel subSearchGroupsViewModel);
  }

  /**
   * Separate from BindsModule because the key set lives in the activity-retained component, not
   * the view-model component.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SubSearchGroupsFragment.SubSearchGroupsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
