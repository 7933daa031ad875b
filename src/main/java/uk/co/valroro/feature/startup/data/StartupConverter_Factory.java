/*
 * Builds StartupConverter with its no-argument constructor, returning a fresh converter on each
 * get().
 */
package uk.co.valroro.feature.startup.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartupConverter_Factory implements Factory<StartupConverter> {
  @Override
  public StartupConverter get() {
    return newInstance();
  }

  public static StartupConverter newInstance() {
    // Takes no dependencies, so no provider fields are needed.
    return new StartupConverter();
  }

  public static final class InstanceHolder {
    /**
     * One shared factory is enough because it holds no state.
     */
    public static final StartupConverter_Factory INSTANCE = new StartupConverter_Factory();
  }
}
