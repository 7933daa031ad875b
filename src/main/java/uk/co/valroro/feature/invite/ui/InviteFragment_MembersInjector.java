/*
 * MembersInjector for InviteFragment: it sets the error mapper, pulling a fresh value from the
 * provider on each injection.
 */
package uk.co.valroro.feature.invite.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class InviteFragment_MembersInjector implements MembersInjector<InviteFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  public InviteFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<InviteFragment> create(Provider<ErrorMapper> errorMapperProvider) {
    return new InviteFragment_MembersInjector(errorMapperProvider);
  }

  @Override
  public void injectMembers(InviteFragment instance) {
    injectErrorMapper(instance, errorMapperProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.invite.ui.InviteFragment.errorMapper")
  public static void injectErrorMapper(InviteFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }
}
