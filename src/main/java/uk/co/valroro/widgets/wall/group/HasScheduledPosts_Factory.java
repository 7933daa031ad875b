/*
 * Creates HasScheduledPosts objects from a Retrofit and an ObserveAccountGroups, each read from
 * its own provider field and cast in get before newInstance calls the constructor.
 */
package uk.co.valroro.widgets.wall.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HasScheduledPosts_Factory implements Factory<HasScheduledPosts> {
  /**
   * Both provider fields are assigned from outside and must be set before get runs, because get
   * dereferences each one.
   */
  public Provider retrofitProvider;

  public Provider observeAccountGroupsProvider;

  @Override
  public HasScheduledPosts get() {
    return newInstance((Retrofit) retrofitProvider.get(), (ObserveAccountGroups) observeAccountGroupsProvider.get());
  }

  /** Proxies {@link HasScheduledPosts#HasScheduledPosts(Retrofit, ObserveAccountGroups)} constructor. */
  public static HasScheduledPosts newInstance(Retrofit retrofit,
      ObserveAccountGroups observeAccountGroups) {
    return new HasScheduledPosts(retrofit, observeAccountGroups);
  }
}
