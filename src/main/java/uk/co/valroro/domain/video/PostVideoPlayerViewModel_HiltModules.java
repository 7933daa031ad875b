package uk.co.valroro.domain.video;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class PostVideoPlayerViewModel_HiltModules {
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
