/*
 * Builds a SemanticVersion.Factory from a single String that stringProvider supplies on each
 * get(). The QualifierMetadata entry marks the injected String as the one qualified by
 * VersionName, not an unqualified String binding.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("uk.co.valroro.lib.version.VersionName")
@ScopeMetadata
public final class SemanticVersion_Factory_Factory implements Factory<SemanticVersion.Factory> {
  /**
   * Holds the VersionName-qualified String and is read once per get().
   */
  private final Provider<String> stringProvider;

  public SemanticVersion_Factory_Factory(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public SemanticVersion.Factory get() {
    return newInstance(stringProvider.get());
  }

  public static SemanticVersion_Factory_Factory create(Provider<String> stringProvider) {
    return new SemanticVersion_Factory_Factory(stringProvider);
  }

  public static SemanticVersion.Factory newInstance(String string) {
    return new SemanticVersion.Factory(string);
  }
}
