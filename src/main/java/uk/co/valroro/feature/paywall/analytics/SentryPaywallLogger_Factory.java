/*
 * Supplies SentryPaywallLogger objects to Dagger. The logger needs no dependencies, so one shared
 * factory object serves every request. The @ScopeMetadata annotation names no scope, and each
 * get() call builds a new logger.
 */
package uk.co.valroro.feature.paywall.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SentryPaywallLogger_Factory implements Factory<SentryPaywallLogger> {
  @Override
  public SentryPaywallLogger get() {
    return newInstance();
  }

  public static SentryPaywallLogger_Factory create() {
    return InstanceHolder.instance();
  }

  public static SentryPaywallLogger newInstance() {
    return new SentryPaywallLogger();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, when instance() first loads this nested class.
   */
  public static final class InstanceHolder {
    private static final SentryPaywallLogger_Factory INSTANCE = new SentryPaywallLogger_Factory();

    private InstanceHolder() {}

    public static SentryPaywallLogger_Factory instance() {
      return INSTANCE;
    }
  }
}
