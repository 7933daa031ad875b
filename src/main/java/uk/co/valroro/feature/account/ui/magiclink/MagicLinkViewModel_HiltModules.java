/*
 * Registers MagicLinkViewModel with Hilt's view model lookup in two parts. BindsModule puts the
 * injected instance into a ViewModel map keyed by its class inside ViewModelComponent. KeyModule
 * puts the same class key, with the value true, into the key set held in
 * ActivityRetainedComponent.
 */
package uk.co.valroro.feature.account.ui.magiclink;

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
    topLevelClass = MagicLinkViewModel.class
)
public final class MagicLinkViewModel_HiltModules {
  /**
   * The constructor is private, so this holder cannot be instantiated from outside; only its
   * nested modules are used.
   */
  private MagicLinkViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(MagicLinkViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(MagicLinkViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(MagicLinkViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
