/*
 * Registers ArticleCommentsViewModel with Hilt's view model support through two modules installed
 * in the activity-retained component. BindsModule puts the view model into a map of ViewModel
 * bindings keyed by its class. KeyModule adds the same class key, with the value true, to a key
 * set that marks the class as an injectable view model.
 */
package uk.co.valroro.feature.article.ui.comments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = ArticleCommentsViewModel.class
)
public final class ArticleCommentsViewModel_HiltModules {
  private ArticleCommentsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses Binds rather than Provides, so the map entry reuses whatever binding already constructs
     * ArticleCommentsViewModel.
     */
    @Binds
    @IntoMap
    @ClassKey(ArticleCommentsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ArticleCommentsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(ArticleCommentsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The Boolean carries no information; only the class key's presence in the map counts.
      return true;
    }
  }
}
