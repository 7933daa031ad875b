/*
 * Hilt module holder tied to InviteFragmentVM through OriginatingElement. It nests an empty
 * abstract BindsModule installed in SingletonComponent and an empty KeyModule installed in
 * ActivityRetainedComponent.
 */
package uk.co.valroro.feature.invite.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = InviteFragmentVM.class
)
public final class InviteFragmentVM_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
