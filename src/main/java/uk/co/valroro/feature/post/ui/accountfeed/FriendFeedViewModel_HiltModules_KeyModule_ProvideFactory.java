/*
 * Supplies the Boolean for the FriendFeedViewModel key-set entry as a Dagger Factory. get and the
 * static provide both delegate to KeyModule.provide, which returns true. create returns the one
 * instance held in InstanceHolder.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FriendFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FriendFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return FriendFeedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds its single instance lazily on first use, and the JVM's class
   * initialisation makes that creation thread-safe without explicit locking.
   */
  public static final class InstanceHolder {
    private static final FriendFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendFeedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static FriendFeedViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
