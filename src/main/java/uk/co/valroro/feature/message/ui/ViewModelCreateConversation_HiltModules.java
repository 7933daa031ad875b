/*
 * Registers ViewModelCreateConversation with Hilt's view model lookup through two Dagger modules
 * that use the same LazyClassKey. BindsModule, in ViewModelComponent, puts the view model into the
 * HiltViewModelMap. KeyModule, in ActivityRetainedComponent, adds the class to the
 * HiltViewModelMap.KeySet.
 */
package uk.co.valroro.feature.message.ui;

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
    topLevelClass = ViewModelCreateConversation.class
)
public final class ViewModelCreateConversation_HiltModules {
  /**
   * Never instantiated; the type only holds the two modules.
   */
  private ViewModelCreateConversation_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ViewModelCreateConversation.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ViewModelCreateConversation vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(ViewModelCreateConversation.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; the map key alone carries the information.
      return true;
    }
  }
}
