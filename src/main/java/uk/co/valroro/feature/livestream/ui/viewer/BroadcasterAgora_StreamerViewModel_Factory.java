/*
 * Supplies BroadcasterAgora.StreamerViewModel to Dagger through the Factory interface, building
 * each one with the no-argument constructor. The factory has no fields, so create hands out one
 * shared instance from InstanceHolder, while get and newInstance build a new view model on every
 * call.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BroadcasterAgora_StreamerViewModel_Factory implements Factory<BroadcasterAgora.StreamerViewModel> {
  @Override // javax.inject.Provider
  public BroadcasterAgora.StreamerViewModel get() {
    return newInstance();
  }

  public static BroadcasterAgora_StreamerViewModel_Factory create() {
    return InstanceHolder.instance();
  }

  public static BroadcasterAgora.StreamerViewModel newInstance() {
    return new BroadcasterAgora.StreamerViewModel();
  }

  /**
   * INSTANCE is created when instance is first called, and class initialisation ensures that
   * happens once.
   */
  public static final class InstanceHolder {
    private static final BroadcasterAgora_StreamerViewModel_Factory INSTANCE = new BroadcasterAgora_StreamerViewModel_Factory();

    private InstanceHolder() {
    }

    public static BroadcasterAgora_StreamerViewModel_Factory instance() {
      return INSTANCE;
    }
  }
}
