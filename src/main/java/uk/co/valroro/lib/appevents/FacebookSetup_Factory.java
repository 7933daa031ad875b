/*
 * Builds FacebookSetup objects, which need no dependencies, so get just delegates to newInstance.
 */
package uk.co.valroro.lib.appevents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FacebookSetup_Factory implements Factory<FacebookSetup> {
  @Override
  public FacebookSetup get() {
    return newInstance();
  }

  /** Proxies {@link FacebookSetup#FacebookSetup()} constructor. */
  public static FacebookSetup newInstance() {
    return new FacebookSetup();
  }

  /**
   * The JVM creates this single shared factory when the holder class is first used, so callers can
   * reuse it.
   */
  public static final class InstanceHolder {
    public static final FacebookSetup_Factory INSTANCE = new FacebookSetup_Factory();
  }
}
