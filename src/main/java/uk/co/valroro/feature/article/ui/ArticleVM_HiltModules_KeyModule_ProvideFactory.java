/*
 * Factory that exposes KeyModule.provide as a Boolean binding under the HiltViewModelMap.KeySet
 * qualifier. It keeps no state, so create always returns one shared instance.
 */
package uk.co.valroro.feature.article.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ArticleVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // get boxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static ArticleVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArticleVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first reads INSTANCE. JVM
   * class initialization then makes sure it is built only once, even across threads.
   */
  public static final class InstanceHolder {
    private static final ArticleVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
