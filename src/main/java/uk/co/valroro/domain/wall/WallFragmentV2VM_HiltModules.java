/*
 * Holds two Hilt modules for WallFragmentV2VM. BindsModule is an empty module installed in
 * ViewModelComponent. KeyModule, installed in ActivityRetainedComponent, has a provide method that
 * returns true.
 */
package uk.co.valroro.domain.wall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = WallFragmentV2VM.class)
public final class WallFragmentV2VM_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
