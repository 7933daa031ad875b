/*
 * Creates PostCogwheel objects from the Android Application. get() fetches the application from
 * the stored provider and passes it to newInstance. create() wraps a provider, and newInstance
 * constructs one directly.
 */
package uk.co.valroro.feature.post.ui.create;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names no scope, so each get() yields a separate PostCogwheel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostCogwheel_Factory implements Factory<PostCogwheel> {
  private final Provider<Application> applicationProvider;

  public PostCogwheel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PostCogwheel get() {
    return newInstance(applicationProvider.get());
  }

  public static PostCogwheel_Factory create(Provider<Application> applicationProvider) {
    return new PostCogwheel_Factory(applicationProvider);
  }

  public static PostCogwheel newInstance(Application application) {
    return new PostCogwheel(application);
  }
}
