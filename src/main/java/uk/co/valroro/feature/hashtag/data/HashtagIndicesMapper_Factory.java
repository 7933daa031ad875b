/*
 * Creates a new HashtagIndicesMapper on each get call without any dependencies; the factory keeps
 * no state, and its nested InstanceHolder declares no members.
 */
package uk.co.valroro.feature.hashtag.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HashtagIndicesMapper_Factory implements Factory<HashtagIndicesMapper> {
  @Override
  public HashtagIndicesMapper get() {
    return newInstance();
  }

  public static HashtagIndicesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HashtagIndicesMapper newInstance() {
    return new HashtagIndicesMapper();
  }

  public static final class InstanceHolder {
    private static final HashtagIndicesMapper_Factory INSTANCE = new HashtagIndicesMapper_Factory();

    private InstanceHolder() {}
  }
}
