/*
 * Supplies UserNotificationsMapper to Dagger, built around a Gson instance pulled from the
 * provider on each get. The empty ScopeMetadata leaves the binding unscoped.
 */
package uk.co.valroro.feature.account.domain;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserNotificationsMapper_Factory implements Factory<UserNotificationsMapper> {
  private final Provider<Gson> gsonProvider;

  public UserNotificationsMapper_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserNotificationsMapper get() {
    // Each call yields a new mapper, though the Gson inside it may be shared, depending on the
    // provider.
    return newInstance(gsonProvider.get());
  }

  public static UserNotificationsMapper_Factory create(Provider<Gson> gsonProvider) {
    return new UserNotificationsMapper_Factory(gsonProvider);
  }

  public static UserNotificationsMapper newInstance(Gson gson) {
    return new UserNotificationsMapper(gson);
  }
}
