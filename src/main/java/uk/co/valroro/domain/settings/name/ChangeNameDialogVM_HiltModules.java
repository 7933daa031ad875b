package uk.co.valroro.domain.settings.name;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class ChangeNameDialogVM_HiltModules {
  /**
   * BindsModule is empty. KeyModule's key value is always true.
   */
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {}

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    public static boolean provideKey() {
      return true;
    }
  }
}
