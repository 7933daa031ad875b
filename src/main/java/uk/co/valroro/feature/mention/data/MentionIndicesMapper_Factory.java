/*
 * Supplies MentionIndicesMapper instances to Dagger. The mapper takes no dependencies, so the
 * factory keeps no state and one instance of it is shared.
 */
package uk.co.valroro.feature.mention.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MentionIndicesMapper_Factory implements Factory<MentionIndicesMapper> {
  // Builds a new mapper on each call and caches nothing, so any scoping is left to whoever holds
  // the factory.
  @Override
  public MentionIndicesMapper get() {
    return newInstance();
  }

  public static MentionIndicesMapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static MentionIndicesMapper newInstance() {
    return new MentionIndicesMapper();
  }

  // Holder idiom: INSTANCE is created when this nested class is first initialized, which happens
  // on the first create() call, and the JVM runs that initialization only once.
  public static final class InstanceHolder {
    private static final MentionIndicesMapper_Factory INSTANCE = new MentionIndicesMapper_Factory();

    private InstanceHolder() {}

    public static MentionIndicesMapper_Factory instance() {
      return INSTANCE;
    }
  }
}
