/*
 * Declares two modules for the friends pager view model: an empty one in the view-model component,
 * and one in the singleton component whose provide() returns true.
 */
package uk.co.valroro.feature.member.follower.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FriendsPagerActivityVM.class
)
public final class FriendsPagerActivityVM_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    /**
     * This constant is the entry that registers the view model in Hilt's key set.
     */
    public static boolean provide() {
      return true;
    }
  }
}
