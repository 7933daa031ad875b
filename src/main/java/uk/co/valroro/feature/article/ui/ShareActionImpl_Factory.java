/*
 * Builds ShareActionImpl objects by pulling a ShareHelper from its provider on each get and
 * passing it to the constructor through newInstance.
 */
package uk.co.valroro.feature.article.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.helpers.ShareHelper;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ShareActionImpl_Factory implements Factory<ShareActionImpl> {
  private final Provider<ShareHelper> helperProvider;

  public ShareActionImpl_Factory(Provider<ShareHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ShareActionImpl get() {
    // Each call builds a new instance; the reusable scope recorded in the metadata is not applied
    // inside this class.
    return newInstance(helperProvider.get());
  }

  public static ShareActionImpl_Factory create(Provider<ShareHelper> helperProvider) {
    return new ShareActionImpl_Factory(helperProvider);
  }

  public static ShareActionImpl newInstance(ShareHelper helper) {
    return new ShareActionImpl(helper);
  }
}
