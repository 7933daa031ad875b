/*
 * Supplies FolderPlayerControllerFactory objects to Dagger from a Fragment provider. get()
 * resolves the Fragment at call time and passes it to newInstance, so each call captures whatever
 * the provider returns at that moment and builds a new object; nothing is cached here.
 */
package uk.co.valroro.feature.livestream.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderPlayerControllerFactory_Factory implements Factory<FolderPlayerControllerFactory> {
  private final Provider<Fragment> fragmentProvider;

  public FolderPlayerControllerFactory_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FolderPlayerControllerFactory get() {
    return newInstance(fragmentProvider.get());
  }

  public static FolderPlayerControllerFactory_Factory create(
      Provider<Fragment> fragmentProvider) {
    return new FolderPlayerControllerFactory_Factory(fragmentProvider);
  }

  /**
   * Direct constructor call for callers that already hold the Fragment.
   */
  public static FolderPlayerControllerFactory newInstance(Fragment fragment) {
    return new FolderPlayerControllerFactory(fragment);
  }
}
