/*
 * Stateless Dagger factory for UrlNavAction. create returns one lazily built shared factory, and
 * every get or newInstance call constructs a new UrlNavAction that needs no dependencies.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UrlNavAction_Factory implements Factory<UrlNavAction> {
  @Override
  public UrlNavAction get() {
    return newInstance();
  }

  public static UrlNavAction_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static UrlNavAction newInstance() {
    return new UrlNavAction();
  }

  public static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, which class initialisation makes thread-safe.
     */
    private static final UrlNavAction_Factory INSTANCE = new UrlNavAction_Factory();

    private InstanceHolder() {
    }

    public static UrlNavAction_Factory getInstance() {
      return INSTANCE;
    }
  }
}
