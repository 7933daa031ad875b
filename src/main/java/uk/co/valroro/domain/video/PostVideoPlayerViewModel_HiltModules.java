/*
 * Holds two Hilt modules for PostVideoPlayerViewModel. BindsModule is an empty module installed in
 * ViewModelComponent. KeyModule, installed in ActivityRetainedComponent, has a provide method that
 * always returns true.
 */
package uk.co.valroro.domain.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = PostVideoPlayerViewModel.class)
public final class PostVideoPlayerViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
