/*
 * Supplies PlayerDimensions through Dagger's Factory interface using its no-argument constructor.
 * get and newInstance each build a new PlayerDimensions per call, while create returns the one
 * shared factory from InstanceHolder, built on first use.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerDimensions_Factory implements Factory<PlayerDimensions> {
  @Override // javax.inject.Provider
  public PlayerDimensions get() {
    return newInstance();
  }

  public static PlayerDimensions_Factory create() {
    return InstanceHolder.instance();
  }

  public static PlayerDimensions newInstance() {
    return new PlayerDimensions();
  }

  public static final class InstanceHolder {
    private static final PlayerDimensions_Factory INSTANCE = new PlayerDimensions_Factory();

    private InstanceHolder() {
    }

    public static PlayerDimensions_Factory instance() {
      return INSTANCE;
    }
  }
}
