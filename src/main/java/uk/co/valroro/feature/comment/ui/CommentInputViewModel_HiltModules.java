/*
 * Registers CommentInputViewModel with Hilt in two places. BindsModule puts the view model into
 * the ViewModel map inside ViewModelComponent, keyed by its class. KeyModule adds the same class
 * key, with the value true, to the key set in ActivityRetainedComponent. Both entries use
 * CommentInputViewModel.class, so the key in one map matches the binding in the other.
 */
package uk.co.valroro.feature.comment.ui;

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
    topLevelClass = CommentInputViewModel.class
)
public final class CommentInputViewModel_HiltModules {
  private CommentInputViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CommentInputViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CommentInputViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(CommentInputViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no data; only the presence of the class key in the key set matters.
      return true;
    }
  }
}
