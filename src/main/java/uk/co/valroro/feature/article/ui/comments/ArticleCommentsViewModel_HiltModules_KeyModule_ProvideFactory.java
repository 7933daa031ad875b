/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, qualified with the view model key-set
 * qualifier. The factory holds no state, so create returns one shared instance kept in
 * InstanceHolder. get boxes the value from the static provide on each call.
 */
package uk.co.valroro.feature.article.ui.comments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ArticleCommentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArticleCommentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return ArticleCommentsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first used through create, so class loading makes the single
     * instance lazy without any locking.
     */
    private static final ArticleCommentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleCommentsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ArticleCommentsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
