/*
 * Groups the Hilt modules tied to MainViewModel by @OriginatingElement: an abstract BindsModule
 * installed in the singleton component and a KeyModule installed in the ViewModel component,
 * neither declaring bindings.
 */
package uk.co.valroro.feature.home.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MainViewModel.class
)
public final class MainViewModel_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
