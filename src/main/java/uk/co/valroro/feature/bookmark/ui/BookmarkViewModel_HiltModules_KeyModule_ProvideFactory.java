/*
 * Wraps KeyModule.provide as a factory for the BookmarkViewModel key-set entry. The factory has no
 * state, so create hands back the single instance kept in InstanceHolder. get and provideInstance
 * both return provide()'s true.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class BookmarkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideInstance();
  }

  public static BookmarkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No new factory is made per call; every caller shares InstanceHolder's instance.
    return InstanceHolder.getInstance();
  }

  public static boolean provideInstance() {
    return BookmarkViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final BookmarkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarkViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static BookmarkViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
