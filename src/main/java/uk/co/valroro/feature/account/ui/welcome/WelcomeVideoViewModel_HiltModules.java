/*
 * Registers WelcomeVideoViewModel with Hilt's view-model maps in the activity-retained component.
 * KeyModule puts the class into the key set with a true marker. BindsModule maps the same class
 * key to the view model as a ViewModel. Hilt's view-model factory can then find and build it by
 * class.
 */
package uk.co.valroro.feature.account.ui.welcome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = WelcomeVideoViewModel.class
)
public final class WelcomeVideoViewModel_HiltModules {
  private WelcomeVideoViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(WelcomeVideoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value itself is unused; only the class key's presence in the key set matters.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(WelcomeVideoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WelcomeVideoViewModel vm);
  }
}
