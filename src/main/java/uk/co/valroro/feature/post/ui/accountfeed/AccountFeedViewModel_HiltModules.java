/*
 * Registers AccountFeedViewModel for Hilt's view model lookup through two modules. BindsModule,
 * installed in the view model component, puts the view model into the ViewModel map under its
 * class key. KeyModule, installed in the activity-retained component, adds the same class key to
 * the key set. Both entries are needed for Hilt's factory to create this view model.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = AccountFeedViewModel.class
)
public final class AccountFeedViewModel_HiltModules {
  private AccountFeedViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @ClassKey(AccountFeedViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(AccountFeedViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The returned value is always true; only the presence of the class key in the key set
     * matters.
     */
    @Provides
    @IntoMap
    @ClassKey(AccountFeedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
