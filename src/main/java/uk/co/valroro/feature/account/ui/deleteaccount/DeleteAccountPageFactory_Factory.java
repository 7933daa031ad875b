/*
 * Builds a DeleteAccountPageFactory around the Application that applicationProvider supplies on
 * each get(). create only wraps the provider. newInstance constructs directly from a given
 * Application, and each call gives a new factory.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeleteAccountPageFactory_Factory implements Factory<DeleteAccountPageFactory> {
  /**
   * This is the only dependency, and it is read once per get().
   */
  private final Provider<Application> applicationProvider;

  public DeleteAccountPageFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeleteAccountPageFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static DeleteAccountPageFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new DeleteAccountPageFactory_Factory(applicationProvider);
  }

  public static DeleteAccountPageFactory newInstance(Application application) {
    return new DeleteAccountPageFactory(application);
  }
}
