/*
 * Dagger factory that builds PaymentLockStorage from the Application. It resolves the Application
 * provider on each get and returns a new PaymentLockStorage every time. The class applies no scope
 * itself, so it does not guarantee that one storage is shared.
 */
package uk.co.valroro.feature.purchase.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentLockStorage_Factory implements Factory<PaymentLockStorage> {
  private final Provider<Application> applicationProvider;

  public PaymentLockStorage_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PaymentLockStorage get() {
    return newInstance(applicationProvider.get());
  }

  public static PaymentLockStorage_Factory create(Provider<Application> applicationProvider) {
    return new PaymentLockStorage_Factory(applicationProvider);
  }

  /**
   * ApplicationSupplier kind 0 reaches PaymentLockStorage.getPreferences with an Application in
   * the same way.
   */
  public static PaymentLockStorage newInstance(Application application) {
    return new PaymentLockStorage(application);
  }
}
