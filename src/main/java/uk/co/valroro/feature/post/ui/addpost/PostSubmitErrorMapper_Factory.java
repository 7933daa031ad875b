/*
 * Supplies a PostSubmitErrorMapper built from the Application provider. create() wraps the
 * provider, and get() resolves it and passes it to newInstance(), so each get() returns a new
 * mapper.
 */
package uk.co.valroro.feature.post.ui.addpost;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostSubmitErrorMapper_Factory implements Factory<PostSubmitErrorMapper> {
  private final Provider<Application> applicationProvider;

  public PostSubmitErrorMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PostSubmitErrorMapper get() {
    return newInstance(applicationProvider.get());
  }

  public static PostSubmitErrorMapper_Factory create(Provider<Application> applicationProvider) {
    return new PostSubmitErrorMapper_Factory(applicationProvider);
  }

  /**
   * Can be used without a factory instance when the Application is already at hand.
   */
  public static PostSubmitErrorMapper newInstance(Application application) {
    return new PostSubmitErrorMapper(application);
  }
}
