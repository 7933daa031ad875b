/*
 * Sets the errorMapper field on a SubSearchFragment after the fragment exists, using the provider
 * captured when this injector was built. The static injectErrorMapper is also called by the group,
 * hashtag and member fragment injectors, so all of them set the inherited field through this one
 * method.
 */
package uk.co.valroro.feature.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class SubSearchFragment_MembersInjector implements MembersInjector<SubSearchFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  public SubSearchFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<SubSearchFragment> create(
      Provider<ErrorMapper> errorMapperProvider) {
    return new SubSearchFragment_MembersInjector(errorMapperProvider);
  }

  @Override
  public void injectMembers(SubSearchFragment instance) {
    // Requests a value from the provider on every call. Whether that is a new object or a shared
    // one depends on how ErrorMapper is bound.
    injectErrorMapper(instance, errorMapperProvider.get());
  }

  /**
   * Writes the field directly, so errorMapper must stay visible to this package. The signature
   * string names that field and has to change with it.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchFragment.errorMapper")
  public static void injectErrorMapper(SubSearchFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }
}
