/*
 * Hilt module holder tied to InviteFragmentVM through OriginatingElement. BindsModule puts the view
 * model into Hilt's view model map in the view model component, and KeyModule registers its key in
 * the activity-retained component.
 */
package uk.co.valroro.feature.invite.ui;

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

/**
 * Both modules must use the same class key. Otherwise the view model is listed but cannot be
 * built, or can be built but is not listed.
 */
@OriginatingElement(
    topLevelClass = InviteFragmentVM.class
)
public final class InviteFragmentVM_HiltModules {
  private InviteFragmentVM_HiltModules() {
  }

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey keys by class name, so the view model class is not loaded until its map entry
     * is used.
     */
    @Binds
    @IntoMap
    @ClassKey(InviteFragmentVM.class)
    @HiltViewModelMap
    public abstract ViewModel bind(InviteFragmentVM vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks membership in the key set.
     */
    @Provides
    @IntoMap
    @ClassKey(InviteFragmentVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
