/*
 * Registers RestoreSubscriptionsAction.ViewModel, a nested class, with Hilt's view model map.
 * BindsModule, in ViewModelComponent, binds it as a ViewModel under its class key. KeyModule, in
 * ActivityRetainedComponent, puts the same class key into the key set with value true. The key is
 * the nested class object itself, so it differs from a RestoreSubscriptionsAction key, and the
 * outer holder cannot be instantiated.
 */
package uk.co.valroro.feature.paywall.ui;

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
    topLevelClass = RestoreSubscriptionsAction.ViewModel.class
)
public final class RestoreSubscriptionsAction_ViewModel_HiltModules {
  private RestoreSubscriptionsAction_ViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(RestoreSubscriptionsAction.ViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RestoreSubscriptionsAction.ViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(RestoreSubscriptionsAction.ViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
