/*
 * Supplies AudioMode.Provider instances for Dagger. get pulls the current Application from the
 * held provider and passes it to newInstance, which builds a new AudioMode.Provider on every call,
 * so nothing here caches the result.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioMode_Provider_Factory implements Factory<AudioMode.Provider> {
  private final Provider<Application> provider;

  public AudioMode_Provider_Factory(Provider<Application> provider) {
    this.provider = provider;
  }

  @Override
  public AudioMode.Provider get() {
    return newInstance(provider.get());
  }

  /**
   * Only wraps the provider and does not call it, so the Application is first fetched on get.
   */
  public static AudioMode_Provider_Factory create(Provider<Application> provider) {
    return new AudioMode_Provider_Factory(provider);
  }

  public static AudioMode.Provider newInstance(Application application) {
    return new AudioMode.Provider(application);
  }
}
