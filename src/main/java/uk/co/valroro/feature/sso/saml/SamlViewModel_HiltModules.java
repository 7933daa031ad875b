/*
 * Declares SamlViewModel's Hilt modules: an empty one for the ViewModel component and a key module
 * for the singleton component.
 */
package uk.co.valroro.feature.sso.saml;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = SamlViewModel.class
)
public final class SamlViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    /**
     * The constant true marks SamlViewModel as present in Hilt's key set.
     */
    public static boolean provide() {
      return true;
    }
  }
}
