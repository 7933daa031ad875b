/*
 * Provides Heptic objects built from the Android Application. get() reads the application from its
 * provider and constructs a new Heptic, create() wraps a provider, and newInstance builds one
 * directly.
 */
package uk.co.valroro.feature.post.ui.common;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.heptic.Heptic;

/**
 * Reusable scope lets Dagger cache and share an instance where it chooses, but this factory itself
 * still builds a new Heptic on every get().
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class Heptic_Factory implements Factory<Heptic> {
  private final Provider<Application> applicationProvider;

  public Heptic_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Heptic get() {
    return newInstance(applicationProvider.get());
  }

  public static Heptic_Factory create(Provider<Application> applicationProvider) {
    return new Heptic_Factory(applicationProvider);
  }

  public static Heptic newInstance(Application application) {
    return new Heptic(application);
  }
}
