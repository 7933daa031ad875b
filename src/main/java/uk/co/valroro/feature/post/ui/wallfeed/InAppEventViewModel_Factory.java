/*
 * Creates InAppEventViewModel instances by reading a DiscipleEventBus from its provider on each
 * get() and passing it to the constructor through newInstance. The static create() takes a
 * provider, while newInstance takes a bus the caller already holds.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InAppEventViewModel_Factory implements Factory<InAppEventViewModel> {
  private final Provider<DiscipleEventBus> busProvider;

  public InAppEventViewModel_Factory(Provider<DiscipleEventBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public InAppEventViewModel get() {
    return newInstance(busProvider.get());
  }

  public static InAppEventViewModel_Factory create(Provider<DiscipleEventBus> busProvider) {
    return new InAppEventViewModel_Factory(busProvider);
  }

  /**
   * Skips providers entirely, so the caller decides which bus instance the ViewModel gets.
   */
  public static InAppEventViewModel newInstance(DiscipleEventBus bus) {
    return new InAppEventViewModel(bus);
  }
}
