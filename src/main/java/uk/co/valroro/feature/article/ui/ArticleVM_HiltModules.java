/*
 * Registers ArticleVM with Hilt's view-model map in two parts. KeyModule adds a true entry under
 * the ArticleVM class key in the activity-retained component's key set. BindsModule binds
 * ArticleVM as a ViewModel under the same class key in the view-model component.
 */
package uk.co.valroro.feature.article.ui;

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
    topLevelClass = ArticleVM.class
)
public final class ArticleVM_HiltModules {
  /**
   * The private constructor leaves the outer class as a holder for the two modules only.
   */
  private ArticleVM_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(ArticleVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ArticleVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ArticleVM vm);
  }
}
