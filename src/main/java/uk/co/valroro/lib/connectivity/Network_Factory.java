/*
 * Supplies Network objects for dependency injection. get() takes the Application from the injected
 * Provider and constructs a fresh Network on every call, with no caching here.
 */
package uk.co.valroro.lib.connectivity;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Network_Factory implements Factory<Network> {
  private final Provider<Application> applicationProvider;

  public Network_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Network get() {
    return newInstance(applicationProvider.get());
  }

  public static Network_Factory create(Provider<Application> applicationProvider) {
    return new Network_Factory(applicationProvider);
  }

  /**
   * Lets callers that hold an Application build a Network directly, bypassing the Provider.
   */
  public static Network newInstance(Application application) {
    return new Network(application);
  }
}
