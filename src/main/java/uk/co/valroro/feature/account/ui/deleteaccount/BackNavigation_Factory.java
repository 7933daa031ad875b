/*
 * Creates a new BackNavigation on each get(). BackNavigation has no dependencies, so this factory
 * holds no state and create can hand out one shared instance.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BackNavigation_Factory implements Factory<BackNavigation> {
  @Override
  public BackNavigation get() {
    return newInstance();
  }

  public static BackNavigation_Factory create() {
    // The holder class is initialised on the first create call, so the shared factory is built
    // lazily and once.
    return InstanceHolder.INSTANCE;
  }

  public static BackNavigation newInstance() {
    return new BackNavigation();
  }

  public static final class InstanceHolder {
    private static final BackNavigation_Factory INSTANCE = new BackNavigation_Factory();

    private InstanceHolder() {}
  }
}
