/*
 * Builds AccountMapper objects, each wrapping an ImageMapper taken from the injected provider at
 * the moment get() runs.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountMapper_Factory implements Factory<AccountMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  public AccountMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public AccountMapper get() {
    // Each call asks the provider again and constructs a fresh AccountMapper. Whether successive
    // mappers share one ImageMapper depends only on that provider.
    return newInstance(imageMapperProvider.get());
  }

  public static AccountMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new AccountMapper_Factory(imageMapperProvider);
  }

  public static AccountMapper newInstance(ImageMapper imageMapper) {
    return new AccountMapper(imageMapper);
  }
}
