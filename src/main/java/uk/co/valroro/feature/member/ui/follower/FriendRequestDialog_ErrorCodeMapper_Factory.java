/*
 * Dagger factory that builds FriendRequestDialog.ErrorCodeMapper from an Application. create wraps
 * the Application provider, and get pulls an Application from it and hands it to newInstance.
 */
package uk.co.valroro.feature.member.ui.follower;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The dagger.Reusable scope metadata lets the container reuse a built mapper instead of building
 * one per request.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FriendRequestDialog_ErrorCodeMapper_Factory implements Factory<FriendRequestDialog.ErrorCodeMapper> {
  private final Provider<Application> applicationProvider;

  public FriendRequestDialog_ErrorCodeMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FriendRequestDialog.ErrorCodeMapper get() {
    // The provider is read on each get call, not at construction, so the Application is resolved
    // only when a mapper is built.
    return newInstance(applicationProvider.get());
  }

  public static FriendRequestDialog_ErrorCodeMapper_Factory create(
      Provider<Application> applicationProvider) {
    return new FriendRequestDialog_ErrorCodeMapper_Factory(applicationProvider);
  }

  public static FriendRequestDialog.ErrorCodeMapper newInstance(Application application) {
    return new FriendRequestDialog.ErrorCodeMapper(application);
  }
}
