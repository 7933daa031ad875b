/*
 * Supplies MemberGroup.Factory instances built from the Application. get() resolves the
 * application from its provider and passes it to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberGroup_Factory_Factory implements Factory<MemberGroup.Factory> {
  private final Provider<Application> applicationProvider;

  public MemberGroup_Factory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MemberGroup.Factory get() {
    // A new MemberGroup.Factory is built on every call. Any sharing depends on the binding's
    // scope, not on this class.
    return newInstance(applicationProvider.get());
  }

  public static MemberGroup_Factory_Factory create(Provider<Application> applicationProvider) {
    return new MemberGroup_Factory_Factory(applicationProvider);
  }

  /**
   * Takes a ready Application, so it can build the factory without going through a provider.
   */
  public static MemberGroup.Factory newInstance(Application application) {
    return new MemberGroup.Factory(application);
  }
}
