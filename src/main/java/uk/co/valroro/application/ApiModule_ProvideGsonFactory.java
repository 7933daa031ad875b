/*
 * Dagger-generated Factory that gives out Gson instances through get(). It has no fields and no
 * injected dependencies of its own.
 */
package uk.co.valroro.application;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public final Gson get() {
    throw null;
  }

}
