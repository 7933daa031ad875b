package uk.co.valroro.heptic;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new Heptic on every get(); the provider must hold an Application, or the cast throws
 * ClassCastException.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class Heptic_Factory implements Factory<Heptic> {
  public Provider applicationProvider;

  @Override
  public Heptic get() {
    return newInstance((Application) applicationProvider.get());
  }

  /** Proxies {@link Heptic#Heptic(Application)} constructor. */
  public static Heptic newInstance(Application application) {
    return new Heptic(application);
  }
}
