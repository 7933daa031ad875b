/*
 * Declares two Hilt modules linked to BadgeViewModel. One, installed in ViewModelComponent, is
 * empty. The other, installed in SingletonComponent, has a provide method that always returns
 * true.
 */
package uk.co.valroro.activity;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = BadgeViewModel.class)
public final class BadgeViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    /**
     * Constant result, which the KeyModule provide factory returns through provideValue.
     */
    public static boolean provide() {
      return true;
    }
  }
}
