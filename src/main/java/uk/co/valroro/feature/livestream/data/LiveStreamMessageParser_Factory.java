/*
 * Dagger factory for the dependency-free LiveStreamMessageParser. create always returns the single
 * factory stored in InstanceHolder, which JVM class initialisation creates on first use. get
 * delegates to newInstance, so each call returns a new parser.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveStreamMessageParser_Factory implements Factory<LiveStreamMessageParser> {
  @Override
  public LiveStreamMessageParser get() {
    return newInstance();
  }

  public static LiveStreamMessageParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveStreamMessageParser newInstance() {
    return new LiveStreamMessageParser();
  }

  public static final class InstanceHolder {
    private static final LiveStreamMessageParser_Factory INSTANCE = new LiveStreamMessageParser_Factory();

    private InstanceHolder() {
    }
  }
}
