/*
 * Supplies DeleteAccountOnPaywallFragment.Provider objects. create() hands back one shared
 * factory, while get() and newInstance() each build a fresh Provider, since the factory keeps no
 * state.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteAccountOnPaywallFragment_Provider_Factory implements Factory<DeleteAccountOnPaywallFragment.Provider> {
  @Override
  public DeleteAccountOnPaywallFragment.Provider get() {
    return newInstance();
  }

  public static DeleteAccountOnPaywallFragment_Provider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static DeleteAccountOnPaywallFragment.Provider newInstance() {
    return new DeleteAccountOnPaywallFragment.Provider();
  }

  /**
   * Builds the shared factory the first time getInstance is reached through create(), relying on
   * class initialization to make exactly one instance.
   */
  public static final class InstanceHolder {
    private static final DeleteAccountOnPaywallFragment_Provider_Factory INSTANCE = new DeleteAccountOnPaywallFragment_Provider_Factory();

    private InstanceHolder() {}

    public static DeleteAccountOnPaywallFragment_Provider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
