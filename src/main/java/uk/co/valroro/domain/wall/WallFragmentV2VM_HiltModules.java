package uk.co.valroro.domain.wall;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class WallFragmentV2VM_HiltModules {
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    /**
     * Returns true on every call and keeps no state.
     */
    public static boolean provide() {
      return true;
    }
  }
}
