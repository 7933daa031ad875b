/*
 * Registers MembersFragmentVM with Hilt's view-model map through two nested modules. One binds the
 * instance into the map of ViewModel bindings, and the other adds its class key to the key set.
 * The outer class only groups them and has a private constructor.
 */
package uk.co.valroro.feature.member.ui.list;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(topLevelClass = MembersFragmentVM.class)
public final class MembersFragmentVM_HiltModules {
  private MembersFragmentVM_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger supplies the MembersFragmentVM instance and files it under that class's
     * key.
     */
    @Binds
    @IntoMap
    @ClassKey(MembersFragmentVM.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MembersFragmentVM vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(MembersFragmentVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry's presence in the key set matters, so the value is always true.
      return true;
    }
  }
}
