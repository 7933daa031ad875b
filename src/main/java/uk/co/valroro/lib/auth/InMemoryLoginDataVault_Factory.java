/*
 * Dagger factory for InMemoryLoginDataVault, which needs no dependencies, so one shared factory
 * serves every caller while each get() still creates a new vault.
 */
package uk.co.valroro.lib.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InMemoryLoginDataVault_Factory implements Factory<InMemoryLoginDataVault> {
  @Override
  public InMemoryLoginDataVault get() {
    return newInstance();
  }

  public static InMemoryLoginDataVault_Factory create() {
    return InstanceHolder.instance();
  }

  public static InMemoryLoginDataVault newInstance() {
    return new InMemoryLoginDataVault();
  }

  /**
   * Holds the shared factory; the JVM initialises INSTANCE on first use of this class, which
   * happens when create() is first called.
   */
  public static final class InstanceHolder {
    private static final InMemoryLoginDataVault_Factory INSTANCE = new InMemoryLoginDataVault_Factory();

    private InstanceHolder() {
    }

    public static InMemoryLoginDataVault_Factory instance() {
      return INSTANCE;
    }
  }
}
