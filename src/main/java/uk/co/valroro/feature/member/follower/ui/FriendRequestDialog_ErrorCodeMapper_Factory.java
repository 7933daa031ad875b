/*
 * Builds the friend-request dialog's error-code mapper from the Application. get() reads the
 * Application from its provider, and newInstance passes it to the constructor.
 */
package uk.co.valroro.feature.member.follower.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Under the Reusable scope Dagger may hand back a mapper it already built instead of creating one
 * each time, without promising a single instance.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class FriendRequestDialog_ErrorCodeMapper_Factory implements Factory<FriendRequestDialog.ErrorCodeMapper> {
  public Provider applicationProvider;

  @Override
  public FriendRequestDialog.ErrorCodeMapper get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static FriendRequestDialog.ErrorCodeMapper newInstance(Application application) {
    return new FriendRequestDialog.ErrorCodeMapper(application);
  }
}
