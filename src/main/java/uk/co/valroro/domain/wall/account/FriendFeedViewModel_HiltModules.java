/*
 * Registers FriendFeedViewModel with Hilt's view model lookup through two modules keyed by its
 * class. BindsModule, in the view model component, maps the class to the injected instance typed
 * as ViewModel. KeyModule, in the singleton component, adds the same class key with the value
 * true, so the key set records that this view model exists.
 */
package uk.co.valroro.domain.wall.account;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = FriendFeedViewModel.class
)
public final class FriendFeedViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(FriendFeedViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(FriendFeedViewModel vm);
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(FriendFeedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a fixed constant. It is the key itself that this map entry adds.
      return true;
    }
  }
}
