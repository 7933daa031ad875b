/*
 * Dagger factory whose get builds a new ExternalLinkMapper on every call, with no dependencies.
 * The empty nested InstanceHolder holds no state and nothing here uses it.
 */
package uk.co.valroro.feature.link.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExternalLinkMapper_Factory implements Factory<ExternalLinkMapper> {
  @Override
  public ExternalLinkMapper get() {
    return newInstance();
  }

  public static ExternalLinkMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExternalLinkMapper newInstance() {
    return new ExternalLinkMapper();
  }

  public static final class InstanceHolder {
    private static final ExternalLinkMapper_Factory INSTANCE = new ExternalLinkMapper_Factory();

    private InstanceHolder() {}
  }
}
