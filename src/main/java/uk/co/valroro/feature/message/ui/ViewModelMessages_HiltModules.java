/*
 * Two Dagger modules make ViewModelMessages available through Hilt's view model lookup, both keyed
 * by the same LazyClassKey. BindsModule, installed in ViewModelComponent, binds the view model
 * into the HiltViewModelMap. KeyModule, installed in ActivityRetainedComponent, enters the class
 * into HiltViewModelMap.KeySet.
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
    topLevelClass = ViewModelMessages.class
)
public final class ViewModelMessages_HiltModules {
  private ViewModelMessages_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ViewModelMessages.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ViewModelMessages vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(ViewModelMessages.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
