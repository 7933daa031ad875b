/*
 * Dagger factory that builds a ShareFacebook around a Fragment taken from a Provider.
 */
package uk.co.valroro.feature.post.ui.video;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShareFacebook_Factory implements Factory<ShareFacebook> {
  private final Provider<Fragment> fragmentProvider;

  public ShareFacebook_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ShareFacebook get() {
    // A fresh ShareFacebook is built on each call, and the Fragment is fetched at call time, not
    // when the factory is created.
    return newInstance(fragmentProvider.get());
  }

  public static ShareFacebook_Factory create(Provider<Fragment> fragmentProvider) {
    return new ShareFacebook_Factory(fragmentProvider);
  }

  public static ShareFacebook newInstance(Fragment fragment) {
    return new ShareFacebook(fragment);
  }
}
