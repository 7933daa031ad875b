/*
 * Registers MembersDirectoryVM for Hilt's view-model lookup through two Dagger modules.
 * BindsModule, in the ViewModel component, maps the VM class to the VM instance as a ViewModel.
 * KeyModule, in the activity-retained component, adds the same class key with the value true to
 * the key set. The outer class only groups the two modules and cannot be instantiated.
 */
package uk.co.valroro.feature.member.ui.directory;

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
    topLevelClass = MembersDirectoryVM.class
)
public final class MembersDirectoryVM_HiltModules {
  private MembersDirectoryVM_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the VM into the Hilt ViewModel map, keyed by class, for the view-model
     * component.
     */
    @Binds
    @IntoMap
    @ClassKey(MembersDirectoryVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MembersDirectoryVM vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(MembersDirectoryVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
